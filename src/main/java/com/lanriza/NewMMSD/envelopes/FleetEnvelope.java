/*
 * Builds a SOAP request for GetDataFleet whose only parameter, sBisnis, is sent as a namespaced
 * text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class FleetEnvelope extends BaseEnvelope{

    public FleetEnvelope (String sBisnis) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDataFleet");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
    }
}
