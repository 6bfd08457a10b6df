/*
 * Builds the SOAP request for GetWeeklySalesReport with the same three text children as the
 * monthly BM and SPV requests; prmDate is one string passed through unchanged.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportWeeklySalesEnvelope extends BaseEnvelope {

	public ReportWeeklySalesEnvelope(String sBisnis, String prmBusCode, String prmDate) {

		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetWeeklySalesReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
	}
}
