/*
 * Builds the SOAP request for the UploadNewData operation. It is an UploadNewData element in the
 * service namespace with sixteen text children, one per constructor argument, each named after its
 * parameter.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadNewDataEnvelope extends BaseEnvelope
{
	public UploadNewDataEnvelope(String sBisnis, String prmMBranchCode, String prmMUser, String prmMName, String prmMPhone, String prmMPhone2, String prmMIsCompany, String prmMUserLevel, String prmMSalesCode, String prmBrandCode,
								 String prmTypeCode, String prmModelCode, String prmQty, String prmColourCode, String prmActivityCode, String prmIDNo)
	{
		super();

		// The operation element goes into the body provided by BaseEnvelope, and the children
		// added below are the whole request.
		XMLParentNode header = getBody().addNode("http://MMSD.org/", "UploadNewData");

		// Children are written in parameter order and every value travels as text, so prmQty goes
		// out in whatever string form the caller built. Two swapped String arguments still
		// compile, but each value then lands under the other's element name.
		header.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		header.addTextNode("http://MMSD.org/", "prmMBranchCode", prmMBranchCode);
		header.addTextNode("http://MMSD.org/", "prmMUser", prmMUser);
		header.addTextNode("http://MMSD.org/", "prmMName", prmMName);
		header.addTextNode("http://MMSD.org/", "prmMPhone", prmMPhone);
		header.addTextNode("http://MMSD.org/", "prmMPhone2", prmMPhone2);
		header.addTextNode("http://MMSD.org/", "prmMIsCompany", prmMIsCompany);
		header.addTextNode("http://MMSD.org/", "prmMUserLevel", prmMUserLevel);
		header.addTextNode("http://MMSD.org/", "prmMSalesCode", prmMSalesCode);
		header.addTextNode("http://MMSD.org/", "prmBrandCode", prmBrandCode);
		header.addTextNode("http://MMSD.org/", "prmTypeCode", prmTypeCode);
		header.addTextNode("http://MMSD.org/", "prmModelCode", prmModelCode);
		header.addTextNode("http://MMSD.org/", "prmQty", prmQty);
		header.addTextNode("http://MMSD.org/", "prmColourCode", prmColourCode);
		header.addTextNode("http://MMSD.org/", "prmActivityCode", prmActivityCode);
		header.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
	}
}
