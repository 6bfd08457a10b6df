/*
 * Builds a SOAP request for GetFUProspect that carries sBisnis, a date range as the strings
 * prmDate1 and prmDate2, and prmUserGroup, each as a namespaced text child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class FUProspectEnvelope extends BaseEnvelope{

    public FUProspectEnvelope (String sBisnis, String prmDate1, String prmDate2, String prmUserGroup) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetFUProspect");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", sBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserGroup", prmUserGroup);
    }
}
