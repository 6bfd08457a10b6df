/*
 * Builds a SOAP request for GetCustomerReport with prmBranchCode, prmUser, the prmDate1 to
 * prmDate2 range, prmReportType and prmFilter passed unchanged as namespaced text children.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportCustomerEnvelope extends BaseEnvelope{

    public ReportCustomerEnvelope (String prmBisnis,String prmBranchCode, String prmUser, String prmDate1, String prmDate2, String prmReportType, String prmFilter) {
        XMLParentNode node = getBody().addNode(AON_AWARE_NAMESPACE, "GetCustomerReport");
        // The first argument, named prmBisnis in Java, is written as the sBisnis element.
        node.addTextNode(AON_AWARE_NAMESPACE, "sBisnis", prmBisnis);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmBranchCode", prmBranchCode);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmUser", prmUser);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate1", prmDate1);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmDate2", prmDate2);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmReportType", prmReportType);
        node.addTextNode(AON_AWARE_NAMESPACE, "prmFilter", prmFilter);
    }
}
