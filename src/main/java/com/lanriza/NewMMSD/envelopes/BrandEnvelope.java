/*
 * Builds a SOAP request for GetDataBrand whose only parameter, sBisnis, is sent as a namespaced
 * text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class BrandEnvelope extends BaseEnvelope{

    public BrandEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataBrand");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
