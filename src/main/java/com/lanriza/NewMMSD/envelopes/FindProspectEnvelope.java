/*
 * Builds a SOAP request for GetFindProspect, writing sBisnis, the two filters prmFilter and
 * prmFilter2, and prmUser as text children of the operation element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class FindProspectEnvelope extends BaseEnvelope{

    public FindProspectEnvelope (String sBisnis, String prmFilter, String prmFilter2, String prmUser) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetFindProspect");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFilter", prmFilter);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFilter2", prmFilter2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
    }
}
