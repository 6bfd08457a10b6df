/*
 * Builds the SOAP request for GetMonthlySummarySPVReport, sending the business value, bus code and
 * date as three text children of that element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportMonthlySumSPVEnvelope extends BaseEnvelope {

	public ReportMonthlySumSPVEnvelope(String sBisnis, String prmBusCode, String prmDate) {

		super();

		// Only this operation name differs from ReportMonthlySumBMEnvelope.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetMonthlySummarySPVReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
	}
}
