/*
 * Builds a SOAP request for GetActivityRecapReport. Its parameters are those of
 * ReportActivityEnvelope without prmActivity and prmSubActivity, plus a trailing prmUserName.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportActivityRecapEnvelope extends BaseEnvelope{

    public ReportActivityRecapEnvelope (String prmBisnis, String prmSP, String prmBusCode, String prmUser, String prmDate1, String prmDate2, String prmUserStatus,String prmUserName) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetActivityRecapReport");
        // As in the other report envelopes, the prmBisnis argument goes out as the sBisnis
        // element.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSP", prmSP);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserStatus", prmUserStatus);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserName", prmUserName);
    }
}
