/*
 * Builds the SOAP request for GetMonthlySummaryBMReport from three arguments, each written as a
 * text child of that operation element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportMonthlySumBMEnvelope extends BaseEnvelope {

	public ReportMonthlySumBMEnvelope(String sBisnis, String prmBusCode, String prmDate) {
		super();

		// Same three children, in the same order, as the SPV and weekly-sales envelopes.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetMonthlySummaryBMReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
	}
}
