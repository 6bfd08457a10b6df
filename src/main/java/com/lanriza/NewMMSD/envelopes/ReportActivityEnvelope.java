/*
 * Builds a SOAP request for GetActivityReport, writing nine string arguments as namespaced text
 * children of the operation element in the order the constructor receives them.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportActivityEnvelope extends BaseEnvelope{

    public ReportActivityEnvelope (String prmBisnis, String prmSP, String prmBusCode, String prmUser, String prmActivity,String prmSubActivity, String prmDate1, String prmDate2, String prmUserStatus) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetActivityReport");
        // The prmBisnis argument is sent under the element name sBisnis, the name the other
        // envelopes use for this value.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSP", prmSP);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmActivity", prmActivity);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSubActivity", prmSubActivity);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserStatus", prmUserStatus);
    }
}
