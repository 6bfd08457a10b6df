/*
 * Builds the SOAP request for GetMonthlySummaryGMReport: the three children used by the BM
 * variant, followed by prmUser and prmUserStatus.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportMonthlySumGMEnvelope extends BaseEnvelope {

	public ReportMonthlySumGMEnvelope(String sBisnis, String prmBusCode, String prmDate, String prmUser,
			String prmUserStatus) {

		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetMonthlySummaryGMReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
		// The two user children come after prmDate, so they follow the three shared fields in the
		// emitted XML.
		hiNode.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		hiNode.addTextNode("http://MMSD.org/", "prmUserStatus", prmUserStatus);
	}
}
