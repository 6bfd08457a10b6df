/*
 * Builds the SOAP request for the Login operation, placing sBisnis, sCabang, sUser and sPwd as
 * text children of the operation element in the service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class LoginDataEnvelope extends BaseEnvelope{

    public LoginDataEnvelope (String sBisnis, String sCabang, String sUser, String sPwd) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "Login");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "sCabang", sCabang);
        node.addTextNode(AON_AWARE_NAMESPACE, "sUser", sUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "sPwd", sPwd);
    }
}
