/*
 * Builds the SOAP request for GetMonthLyActivityReport, wrapping the business value, bus code and
 * one date as three text children.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportMonthlyActivityEnvelope extends BaseEnvelope {

	public ReportMonthlyActivityEnvelope(String sBisnis, String prmBusCode, String prmDate) {

		super();

		// The element name keeps its capital L exactly as written; changing the case sends a
		// different operation name.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetMonthLyActivityReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
	}
}
