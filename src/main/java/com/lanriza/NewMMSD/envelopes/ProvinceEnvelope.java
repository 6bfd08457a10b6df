/*
 * Builds a SOAP request for GetDataProvince, and unlike most envelopes here it sends no sBisnis,
 * only prmLike.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ProvinceEnvelope extends BaseEnvelope{

    public ProvinceEnvelope (String prmLike) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataProvince");
        node.addTextNode(AON_AWARE_NAMESPACE, "prmLike", prmLike);
    }
}
