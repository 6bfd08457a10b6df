/*
 * Builds the SOAP request for UploadNewData2 from twenty-two string arguments. The constructor
 * adds the operation element under the inherited body and appends one text child per argument,
 * named after the parameter and in parameter order. All values, including prmQty and the
 * prmMIsCompany flag, are sent as unconverted strings.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadNewData2Envelope extends BaseEnvelope {

    /**
     * Callers must keep this positional order; since every parameter is a String, two swapped
     * arguments compile and are sent under each other's element names.
     */
    public UploadNewData2Envelope(String sBisnis, String prmMBranchCode, String prmMUser, String prmMName, String prmMPhone, String prmMPhone2, String prmMIsCompany, String prmMUserLevel, String prmMSalesCode, String prmBrandCode, String prmTypeCode, String prmModelCode, String prmQty, String prmColourCode, String prmActivityCode, String prmIDNo, String prmProvinceCode, String prmCityCode, String prmDistrictCode, String prmSubActivityCode, String prmACTNumber, String prmFleetType) {

        super();

        XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "UploadNewData2");
        hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
        // Here the branch and user children carry an M prefix (prmMBranchCode, prmMUser), unlike
        // prmBranchCode and prmUserCreated in the upload-status and SPK requests.
        hiNode.addTextNode("http://MMSD.org/", "prmMBranchCode", prmMBranchCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMUser", prmMUser);
        hiNode.addTextNode("http://MMSD.org/", "prmMName", prmMName);
        hiNode.addTextNode("http://MMSD.org/", "prmMPhone", prmMPhone);
        hiNode.addTextNode("http://MMSD.org/", "prmMPhone2", prmMPhone2);
        hiNode.addTextNode("http://MMSD.org/", "prmMIsCompany", prmMIsCompany);
        hiNode.addTextNode("http://MMSD.org/", "prmMUserLevel", prmMUserLevel);
        hiNode.addTextNode("http://MMSD.org/", "prmMSalesCode", prmMSalesCode);
        hiNode.addTextNode("http://MMSD.org/", "prmBrandCode", prmBrandCode);
        hiNode.addTextNode("http://MMSD.org/", "prmTypeCode", prmTypeCode);
        hiNode.addTextNode("http://MMSD.org/", "prmModelCode", prmModelCode);
        hiNode.addTextNode("http://MMSD.org/", "prmQty", prmQty);
        hiNode.addTextNode("http://MMSD.org/", "prmColourCode", prmColourCode);
        hiNode.addTextNode("http://MMSD.org/", "prmActivityCode", prmActivityCode);
        // prmIDNo sits after the product block here, rather than second as in the status and SPK
        // requests.
        hiNode.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
        hiNode.addTextNode("http://MMSD.org/", "prmProvinceCode", prmProvinceCode);
        hiNode.addTextNode("http://MMSD.org/", "prmCityCode", prmCityCode);
        hiNode.addTextNode("http://MMSD.org/", "prmDistrictCode", prmDistrictCode);
        hiNode.addTextNode("http://MMSD.org/", "prmSubActivityCode", prmSubActivityCode);
        hiNode.addTextNode("http://MMSD.org/", "prmACTNumber", prmACTNumber);
        hiNode.addTextNode("http://MMSD.org/", "prmFleetType", prmFleetType);
    }
}
