/*
 * Builds a SOAP request for GetDataCustomer, sending sBisnis, prmBranchCode and prmIDNo as text
 * children of the operation element in the service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class CustomerEnvelope extends BaseEnvelope{

    public CustomerEnvelope (String sBisnis, String prmBranchCode, String prmIDNo) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataCustomer");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBranchCode", prmBranchCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmIDNo", prmIDNo);
    }
}
