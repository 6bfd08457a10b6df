/*
 * Builds a SOAP request for GetDataColor whose only parameter, sBisnis, is sent as a namespaced
 * text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ColorEnvelope extends BaseEnvelope{

    public ColorEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataColor");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
