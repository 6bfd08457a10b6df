/*
 * Builds the SOAP request for GetDataType, whose operation element carries one sBisnis text child
 * taken from the constructor argument.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class TypeEnvelope extends BaseEnvelope {

	public TypeEnvelope(String sBisnis) {
		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "GetDataType");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
	}
}
