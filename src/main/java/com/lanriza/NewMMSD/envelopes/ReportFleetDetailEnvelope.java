/*
 * Builds a SOAP request for GetFleetDetailReport, writing ten string arguments as namespaced text
 * children of the operation element in the order the constructor lists them.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportFleetDetailEnvelope extends BaseEnvelope{

    public ReportFleetDetailEnvelope (String prmBisnis, String prmSP, String prmBusCode, String prmUser,String prmFC1, String prmFC2, String prmDate1, String prmDate2, String prmUserStatus, String prmStatus) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetFleetDetailReport");
        // prmBisnis goes out as sBisnis, and the remaining nine elements, including the prmFC1 and
        // prmFC2 pair and the prmDate1 to prmDate2 range, reuse their parameter names.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmSP", prmSP);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBusCode", prmBusCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFC1", prmFC1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFC2", prmFC2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUserStatus", prmUserStatus);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmStatus", prmStatus);
    }
}
