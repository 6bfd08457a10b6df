/*
 * Builds the SOAP request body for the GetFleetSummaryReport operation. The constructor adds one
 * operation element under the body inherited from BaseEnvelope. It then appends ten text children,
 * each carrying one constructor argument unchanged, in parameter order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportFleetSummaryEnvelope extends BaseEnvelope {

	public ReportFleetSummaryEnvelope(String snsis, String prmSP, String prmBusCode, String prmUser, String prmFC1, String prmFC2,
			String prmDate1, String prmDate2, String prmUserStatus, String prmStatus) {

		super();

		// The first argument is named snsis here but is written under the element name sBisnis,
		// like the matching argument of every other envelope in this package.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetFleetSummaryReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", snsis);
		hiNode.addTextNode("http://MMSD.org/", "prmSP", prmSP);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		hiNode.addTextNode("http://MMSD.org/", "prmFC1", prmFC1);
		hiNode.addTextNode("http://MMSD.org/", "prmFC2", prmFC2);
		hiNode.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		hiNode.addTextNode("http://MMSD.org/", "prmDate2", prmDate2);
		hiNode.addTextNode("http://MMSD.org/", "prmUserStatus", prmUserStatus);
		hiNode.addTextNode("http://MMSD.org/", "prmStatus", prmStatus);
	}
}
