/*
 * Builds a SOAP request for GetDataCustFindBy whose only parameter, sBisnis, is sent as a
 * namespaced text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class CustFindByEnvelope extends BaseEnvelope{

    public CustFindByEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataCustFindBy");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
