/*
 * Builds the SOAP request for GetDataHistoryWithType by adding the operation element to the
 * inherited body and appending nine text children, one per constructor argument. Arguments pass
 * through as plain strings with no checks, so date, status and type formats are left to the
 * caller.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class ReportHistoryTypeEnvelope extends BaseEnvelope {

	public ReportHistoryTypeEnvelope(String sBisnis, String prmKodeCabang, String prmIDNo, String prmUserCreated,
			String prmUserGroup, String prmDate1, String prmDate2, String prmStatus, String prmType) {

		super();

		// Children are emitted in the order of these calls, so reordering the lines changes the
		// element order in the request XML.
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetDataHistoryWithType");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmKodeCabang", prmKodeCabang);
		hiNode.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
		hiNode.addTextNode("http://MMSD.org/", "prmUserCreated", prmUserCreated);
		hiNode.addTextNode("http://MMSD.org/", "prmUserGroup", prmUserGroup);
		hiNode.addTextNode("http://MMSD.org/", "prmDate1", prmDate1);
		hiNode.addTextNode("http://MMSD.org/", "prmDate2", prmDate2);
		hiNode.addTextNode("http://MMSD.org/", "prmStatus", prmStatus);
		hiNode.addTextNode("http://MMSD.org/", "prmType", prmType);
	}
}
