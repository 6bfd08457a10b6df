/*
 * Builds the SOAP request for the UploadStatusHP operation. It is an UploadStatusHP element in the
 * service namespace with twenty-seven text children, one for each parameter that is sent, each
 * named after the parameter it holds.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadStatusHPEnvelope extends BaseEnvelope
{
	// The last three parameters are accepted but not sent.
	public UploadStatusHPEnvelope(String sBisnis, String prmIDNo, String prmUserCreated, String prmHistoryID, String prmHPDate, String prmMName, String prmMAddress, String prmMPhone2, String prmMKTPNo,
								  String prmMBirthDate, String prmMReligion, String prmTOP, String prmMPIC, String prmMJobCode, String prmMLOBCode, String prmMUserLevel,
								  String prmSalesCode, String prmBranchCode, String prmBrandCode, String prmTypeCode, String prmModelCode, String prmQty, String prmColourCode,
								  String prmActivityCode, String prmMProvinceCode, String prmMCityCode, String prmMDistrictCode,
								  String reserved1, String reserved2, String reserved3)
	{
		super();

		// The operation element goes into the body provided by BaseEnvelope, and only the children
		// added below make up the request.
		XMLParentNode header = getBody().addNode("http://MMSD.org/", "UploadStatusHP");

		// Elements are added in parameter order, so callers must pass values positionally in that
		// sequence. Because every parameter is a String, swapping two arguments still compiles and
		// simply sends each value under the other's element name.
		header.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		header.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
		header.addTextNode("http://MMSD.org/", "prmUserCreated", prmUserCreated);
		header.addTextNode("http://MMSD.org/", "prmHistoryID", prmHistoryID);
		// Date values such as prmHPDate and prmMBirthDate pass through unchanged, so their text
		// format is whatever the caller produced; nothing here parses or checks them.
		header.addTextNode("http://MMSD.org/", "prmHPDate", prmHPDate);
		header.addTextNode("http://MMSD.org/", "prmMName", prmMName);
		header.addTextNode("http://MMSD.org/", "prmMAddress", prmMAddress);
		header.addTextNode("http://MMSD.org/", "prmMPhone2", prmMPhone2);
		header.addTextNode("http://MMSD.org/", "prmMKTPNo", prmMKTPNo);
		header.addTextNode("http://MMSD.org/", "prmMBirthDate", prmMBirthDate);
		header.addTextNode("http://MMSD.org/", "prmMReligion", prmMReligion);
		header.addTextNode("http://MMSD.org/", "prmTOP", prmTOP);
		header.addTextNode("http://MMSD.org/", "prmMPIC", prmMPIC);
		header.addTextNode("http://MMSD.org/", "prmMJobCode", prmMJobCode);
		header.addTextNode("http://MMSD.org/", "prmMLOBCode", prmMLOBCode);
		header.addTextNode("http://MMSD.org/", "prmMUserLevel", prmMUserLevel);
		header.addTextNode("http://MMSD.org/", "prmSalesCode", prmSalesCode);
		header.addTextNode("http://MMSD.org/", "prmBranchCode", prmBranchCode);
		header.addTextNode("http://MMSD.org/", "prmBrandCode", prmBrandCode);
		header.addTextNode("http://MMSD.org/", "prmTypeCode", prmTypeCode);
		header.addTextNode("http://MMSD.org/", "prmModelCode", prmModelCode);
		// prmQty is also sent as text, so a count of 2 must already be the string "2".
		header.addTextNode("http://MMSD.org/", "prmQty", prmQty);
		header.addTextNode("http://MMSD.org/", "prmColourCode", prmColourCode);
		header.addTextNode("http://MMSD.org/", "prmActivityCode", prmActivityCode);
		header.addTextNode("http://MMSD.org/", "prmMProvinceCode", prmMProvinceCode);
		header.addTextNode("http://MMSD.org/", "prmMCityCode", prmMCityCode);
		header.addTextNode("http://MMSD.org/", "prmMDistrictCode", prmMDistrictCode);
	}
}
