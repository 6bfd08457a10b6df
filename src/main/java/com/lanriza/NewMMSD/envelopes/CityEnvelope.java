/*
 * Builds a SOAP request for GetDataCity, sending sBisnis and prmLike as text children in the
 * service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class CityEnvelope extends BaseEnvelope{

    public CityEnvelope (String sBisnis, String prmLike) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataCity");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmLike", prmLike);
    }
}
