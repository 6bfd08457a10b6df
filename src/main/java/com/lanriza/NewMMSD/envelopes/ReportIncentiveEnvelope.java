/*
 * Builds the SOAP request for GetIncentiveReport: one operation element under the body, holding
 * six text children that copy the constructor arguments in order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportIncentiveEnvelope extends BaseEnvelope {

	public ReportIncentiveEnvelope(String sbisnis, String prmBranchCode, String prmUser, String prmDate1,
			String prmDate2, String prmReportType) {
		super();
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetIncentiveReport");
		// The lowercase sbisnis parameter is still sent under the element name sBisnis.
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sbisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBranchCode", prmBranchCode);
		hiNode.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		hiNode.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		hiNode.addTextNode("http://MMSD.org/", "prmDate2", prmDate2);
		hiNode.addTextNode("http://MMSD.org/", "prmReportType", prmReportType);
	}

}
