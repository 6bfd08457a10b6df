/*
 * Builds a SOAP request for GetDailySalesGMReport that sends the same sBisnis, prmBusCode and
 * prmDate as ReportDailySalesEnvelope, followed by prmUser and prmUserStatus.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportDailySalesGMEnvelope extends BaseEnvelope{

    public ReportDailySalesGMEnvelope (String prmBisnis, String prmBusCode, String prmDate, String prmUser, String prmUserStatus) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDailySalesGMReport");
        // The prmBisnis argument is written under the element name sBisnis.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate", prmDate);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserStatus", prmUserStatus);
    }
}
