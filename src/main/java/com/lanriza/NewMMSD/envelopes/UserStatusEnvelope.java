/*
 * Builds the SOAP request for the GetStatusUser operation, an element name that differs from the
 * class name, with sBisnis, the branch and the user name as text children.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UserStatusEnvelope extends BaseEnvelope
{
	public UserStatusEnvelope(String sBisnis, String prmBranch, String prmUserNam)
	{
		super();

		XMLParentNode header = getBody().addNode("http://MMSD.org/", "GetStatusUser");

		header.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		header.addTextNode("http://MMSD.org/", "prmBranch", prmBranch);
		header.addTextNode("http://MMSD.org/", "prmUserNam", prmUserNam);
	}
}
