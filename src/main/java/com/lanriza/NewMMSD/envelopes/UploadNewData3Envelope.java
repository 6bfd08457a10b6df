/*
 * Builds the SOAP request for UploadNewData3, which carries the twenty-two children of
 * UploadNewData2Envelope plus five more, twenty-seven in all. The constructor adds the operation
 * element under the inherited body and writes one text child per argument, named after its
 * parameter, in parameter order. The extra children are prmMProvince and prmMCity, placed after
 * prmMSalesCode, and three social-media handles appended at the end.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadNewData3Envelope extends BaseEnvelope {

	/**
	 * Because prmMProvince and prmMCity are inserted mid-list, every later argument sits two
	 * places further along than in UploadNewData2Envelope, so a call copied from that class must
	 * be reordered, not just extended.
	 */
	public UploadNewData3Envelope(String sBisnis, String prmMBranchCode, String prmMUser, String prmMName,
			String prmMPhone, String prmMPhone2, String prmMIsCompany, String prmMUserLevel, String prmMSalesCode,
			String prmMProvince, String prmMCity, String prmBrandCode, String prmTypeCode, String prmModelCode,
			String prmQty, String prmColourCode, String prmActivityCode, String prmIDNo, String prmProvinceCode,
			String prmCityCode, String prmDistrictCode, String prmSubActivityCode, String prmACTNumber, 
			String prmFleetType, String prmMInstagram, String prmMFacebook, String prmMTwitter) {

		super();

		XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "UploadNewData3");
		hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
		hiNode.addTextNode("http://MMSD.org/", "prmMBranchCode", prmMBranchCode);
		hiNode.addTextNode("http://MMSD.org/", "prmMUser", prmMUser);
		hiNode.addTextNode("http://MMSD.org/", "prmMName", prmMName);
		hiNode.addTextNode("http://MMSD.org/", "prmMPhone", prmMPhone);
		hiNode.addTextNode("http://MMSD.org/", "prmMPhone2", prmMPhone2);
		hiNode.addTextNode("http://MMSD.org/", "prmMIsCompany", prmMIsCompany);
		hiNode.addTextNode("http://MMSD.org/", "prmMUserLevel", prmMUserLevel);
		hiNode.addTextNode("http://MMSD.org/", "prmMSalesCode", prmMSalesCode);
		// prmMProvince and prmMCity are distinct from prmProvinceCode and prmCityCode further
		// down; both pairs are sent, each from its own argument.
		hiNode.addTextNode("http://MMSD.org/", "prmMProvince", prmMProvince);
		hiNode.addTextNode("http://MMSD.org/", "prmMCity", prmMCity);
		hiNode.addTextNode("http://MMSD.org/", "prmBrandCode", prmBrandCode);
		hiNode.addTextNode("http://MMSD.org/", "prmTypeCode", prmTypeCode);
		hiNode.addTextNode("http://MMSD.org/", "prmModelCode", prmModelCode);
		hiNode.addTextNode("http://MMSD.org/", "prmQty", prmQty);
		hiNode.addTextNode("http://MMSD.org/", "prmColourCode", prmColourCode);
		hiNode.addTextNode("http://MMSD.org/", "prmActivityCode", prmActivityCode);
		hiNode.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
		hiNode.addTextNode("http://MMSD.org/", "prmProvinceCode", prmProvinceCode);
		hiNode.addTextNode("http://MMSD.org/", "prmCityCode", prmCityCode);
		hiNode.addTextNode("http://MMSD.org/", "prmDistrictCode", prmDistrictCode);
		hiNode.addTextNode("http://MMSD.org/", "prmSubActivityCode", prmSubActivityCode);
		hiNode.addTextNode("http://MMSD.org/", "prmACTNumber", prmACTNumber);
		hiNode.addTextNode("http://MMSD.org/", "prmFleetType", prmFleetType);
		// The three social-media children come last, after prmFleetType, so the other children
		// keep the relative order they have in UploadNewData2Envelope.
		hiNode.addTextNode("http://MMSD.org/", "prmMInstagram", prmMInstagram);
		hiNode.addTextNode("http://MMSD.org/", "prmMFacebook", prmMFacebook);
		hiNode.addTextNode("http://MMSD.org/", "prmMTwitter", prmMTwitter);

	}
}
