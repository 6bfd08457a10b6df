/*
 * Builds the SOAP request for GetIncentiveSPVReport, taking the same six arguments as
 * ReportIncentiveEnvelope and writing them as text children of the operation element in the same
 * order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportIncentiveSPVEnvelope extends BaseEnvelope {

	public ReportIncentiveSPVEnvelope(String sbisnis, String prmBranchCode, String prmUser, String prmDate1,
			String prmDate2, String prmReportType) {
		super();
		// Only this operation name differs from ReportIncentiveEnvelope; the child names and their
		// order match it exactly.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetIncentiveSPVReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sbisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBranchCode", prmBranchCode);
		hiNode.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		hiNode.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		hiNode.addTextNode("http://MMSD.org/", "prmDate2", prmDate2);
		hiNode.addTextNode("http://MMSD.org/", "prmReportType", prmReportType);
	}

}
