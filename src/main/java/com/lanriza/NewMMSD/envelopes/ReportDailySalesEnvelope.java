/*
 * Builds a SOAP request for GetDailySalesReport with sBisnis, prmBusCode and one prmDate string,
 * instead of the prmDate1 and prmDate2 pair used by other report envelopes.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportDailySalesEnvelope extends BaseEnvelope{

    public ReportDailySalesEnvelope (String prmBisnis, String prmBusCode, String prmDate) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDailySalesReport");
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate", prmDate);
        
    }
}
