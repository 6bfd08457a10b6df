/*
 * Builds the SOAP request for GetDataTranAct, sending the business value and then one date string
 * as text children of the operation element.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class TranActEnvelope extends BaseEnvelope {

	public TranActEnvelope(String sBisnis, String prmDate) {

		super();
		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetDataTranAct");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmDate", prmDate);
	}
}
