/*
 * Builds the SOAP request for the UploadNewPassword operation, sending sBisnis, the user and the
 * new password as three text elements in the service namespace.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadNewPasswordEnvelope extends BaseEnvelope
{
	public UploadNewPasswordEnvelope(String sBisnis, String prmUser, String prmNewPassword)
	{
		super();

		XMLParentNode header = getBody().addNode("http://MMSD.org/", "UploadNewPassword");

		header.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		header.addTextNode("http://MMSD.org/", "prmUser", prmUser);
		header.addTextNode("http://MMSD.org/", "prmNewPassword", prmNewPassword);
	}
}
