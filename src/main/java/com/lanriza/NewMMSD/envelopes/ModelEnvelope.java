/*
 * Builds a SOAP request for GetDataModel with sBisnis plus the three filters prmBrand, prmType and
 * prmModel, each written as a namespaced text child of the operation element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ModelEnvelope extends BaseEnvelope{

    public ModelEnvelope (String sBisnis, String prmBrand, String prmType, String prmModel) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataModel");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBrand", prmBrand);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmType", prmType);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmModel", prmModel);
    }
}
