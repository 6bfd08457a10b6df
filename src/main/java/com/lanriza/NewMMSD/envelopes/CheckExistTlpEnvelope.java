/*
 * Builds a SOAP request for GetExistPhoneNumber that carries sBisnis, prmTlp and prmUser as text
 * children of the operation element, added in that order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class CheckExistTlpEnvelope extends BaseEnvelope{

    public CheckExistTlpEnvelope (String sBisnis, String prmTlp, String prmUser) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetExistPhoneNumber");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmTlp", prmTlp);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
    }
}
