/*
 * Builds a SOAP 1.1 request for the GetDataActivity operation, sending sBisnis and prmLike as text
 * child elements in the shared service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ActivityEnvelope extends BaseEnvelope{

    public ActivityEnvelope (String sBisnis, String prmLike) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataActivity");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis",sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmLike", prmLike);		
			
    }
}
