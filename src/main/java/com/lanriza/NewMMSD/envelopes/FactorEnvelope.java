/*
 * Builds a SOAP request for GetDataFactor whose only parameter, sBisnis, is sent as a namespaced
 * text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class FactorEnvelope extends BaseEnvelope{

    public FactorEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataFactor");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
