/*
 * Builds a SOAP request for GetDataCustomerSPK, and the constructor appends its five string
 * arguments as text children of the operation element under the same names.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class CustomerSPKEnvelope extends BaseEnvelope{

    public CustomerSPKEnvelope (String sBisnis, String prmBranchCode, String prmIDNo, String prmHistoryNo, String prmSPKNo) {
        // Every child goes into the service namespace, which BaseEnvelope's constructor binds to
        // the web prefix before this body node is added.
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataCustomerSPK");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBranchCode", prmBranchCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmIDNo", prmIDNo);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmHistoryNo", prmHistoryNo);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSPKNo", prmSPKNo);
    }
}
