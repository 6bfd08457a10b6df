/*
 * Builds the SOAP request for GetDataSubActivity with three text children: the business value, an
 * activity value and prmLike.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class SubActivityEnvelope extends BaseEnvelope {

	public SubActivityEnvelope(String sBisnis, String prmActivity, String prmLike) {

		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetDataSubActivity");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmActivity", prmActivity);
		// prmLike is sent exactly as given; no wildcard characters are added here.
		hiNode.addTextNode("http://MMSD.org/", "prmLike", prmLike);
	}
}
