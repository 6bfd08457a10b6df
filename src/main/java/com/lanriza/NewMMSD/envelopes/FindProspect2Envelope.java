/*
 * Builds a SOAP request for GetFindProspect2 with the same four parameters as FindProspectEnvelope
 * (sBisnis, prmFilter, prmFilter2 and prmUser), and only the operation name differs.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class FindProspect2Envelope extends BaseEnvelope{

    public FindProspect2Envelope (String sBisnis, String prmFilter, String prmFilter2, String prmUser) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetFindProspect2");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFilter", prmFilter);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFilter2", prmFilter2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
    }
}
