/*
 * Builds the SOAP request for GetStatus, whose operation element holds a single sBisnis text
 * child.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class StatusEnvelope extends BaseEnvelope {

	public StatusEnvelope(String sBisnis) {
		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetStatus");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
	}
}
