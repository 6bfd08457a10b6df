/*
 * Builds a SOAP request for GetDailyReport that carries ten string arguments, from sBisnis through
 * the prmDate1 and prmDate2 range, as text children in the same order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportDailyEnvelope extends BaseEnvelope{

    public ReportDailyEnvelope (String prmBisnis, String prmSP, String prmBusCode, String prmUser,String prmStatus, String prmBrand, String prmType, String prmModel, String prmDate1,String prmDate2) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetDailyReport");
        // Only this element's name differs from its Java parameter: prmBisnis is sent as sBisnis,
        // while the other nine keep their parameter names.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSP", prmSP);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmStatus", prmStatus);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBrand", prmBrand);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmType", prmType);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmModel", prmModel);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
    }
}
