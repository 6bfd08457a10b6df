/*
 * Builds the SOAP request for GetDataTOP, holding only the sBisnis text child under the operation
 * element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class TOPEnvelope extends BaseEnvelope {

	public TOPEnvelope(String sBisnis) {

		super();
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetDataTOP");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
	}

}
