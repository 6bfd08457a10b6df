/*
 * Builds a SOAP request for GetDataLOB whose single parameter, sBisnis, is sent as a namespaced
 * text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class LOBEnvelope extends BaseEnvelope{

    public LOBEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataLOB");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
