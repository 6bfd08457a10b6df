/*
 * Builds the SOAP request for GetKPIReport: the constructor adds the operation element to the
 * inherited body and appends seven text children, one per argument, in parameter order.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportKPIEnvelope extends BaseEnvelope {

	public ReportKPIEnvelope(String sBisnis, String prmSP, String prmBusCode, String prmUser, String prmDate1,
			String prmUserStatus, String prmUserName) {

		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetKPIReport");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmSP", prmSP);
		hiNode.addTextNode("http://MMSD.org/", "prmBusCode", prmBusCode);
		hiNode.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		// Unlike the fleet-summary request, only one date, prmDate1, is sent here, with no
		// prmDate2 child.
		hiNode.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		hiNode.addTextNode("http://MMSD.org/", "prmUserStatus", prmUserStatus);
		hiNode.addTextNode("http://MMSD.org/", "prmUserName", prmUserName);
	}
}
