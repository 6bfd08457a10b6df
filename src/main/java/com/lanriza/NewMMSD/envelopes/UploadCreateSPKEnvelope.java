/*
 * Builds the SOAP request for the UploadCreateSPK operation from forty-two string arguments, the
 * longest request in this package. The constructor adds one operation element under the inherited
 * body and appends a text child for each argument, named after its parameter, in parameter order.
 * Nothing is parsed or validated: numeric-looking values such as prmQty and prmSPKPrice, flags
 * such as prmIsFaktur and every date travel as plain strings, so their format is set entirely by
 * the caller.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UploadCreateSPKEnvelope extends BaseEnvelope {

    /**
     * Every parameter is a String, so a caller that swaps two neighbouring arguments still
     * compiles and sends each value under the wrong element name; the call site must follow this
     * exact order.
     */
    public UploadCreateSPKEnvelope(String sBisnis, String prmIDNo, String prmUserCreated, String prmHistoryID, String prmSPKDate, String prmMName, String prmMAddress, String prmMPhone2, String prmMKTPNo, String prmMBirthDate, String prmMReligion, String prmTOP, String prmMPIC, String prmMJobCode, String prmMLOBCode, String prmMUserLevel, String prmSalesCode, String prmBranchCode, String prmBrandCode, String prmTypeCode, String prmModelCode, String prmQty, String prmColourCode, String prmActivityCode, String prmMProvinceCode, String prmMCityCode, String prmMDistrictCode, String prmMCounty, String prmMPostalCode, String prmMHobby, String prmCustomerCode, String prmTOP2, String prmSPKManual, String prmSTNK, String prmNPWP, String prmDescription, String prmIsFaktur, String prmFaktur, String prmDPInfo, String prmSPKNo, String prmAction, String prmSPKPrice) {
        super();
        XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "UploadCreateSPK");
        hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
        hiNode.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
        hiNode.addTextNode("http://MMSD.org/", "prmUserCreated", prmUserCreated);
        // The first four children, sBisnis through prmHistoryID, match the start of
        // UpdateStatusEnvelope; after them this request sends prmSPKDate where that one sends its
        // cancel code, reason and date fields.
        hiNode.addTextNode("http://MMSD.org/", "prmHistoryID", prmHistoryID);
        hiNode.addTextNode("http://MMSD.org/", "prmSPKDate", prmSPKDate);
        hiNode.addTextNode("http://MMSD.org/", "prmMName", prmMName);
        hiNode.addTextNode("http://MMSD.org/", "prmMAddress", prmMAddress);
        hiNode.addTextNode("http://MMSD.org/", "prmMPhone2", prmMPhone2);
        hiNode.addTextNode("http://MMSD.org/", "prmMKTPNo", prmMKTPNo);
        hiNode.addTextNode("http://MMSD.org/", "prmMBirthDate", prmMBirthDate);
        hiNode.addTextNode("http://MMSD.org/", "prmMReligion", prmMReligion);
        hiNode.addTextNode("http://MMSD.org/", "prmTOP", prmTOP);
        hiNode.addTextNode("http://MMSD.org/", "prmMPIC", prmMPIC);
        hiNode.addTextNode("http://MMSD.org/", "prmMJobCode", prmMJobCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMLOBCode", prmMLOBCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMUserLevel", prmMUserLevel);
        hiNode.addTextNode("http://MMSD.org/", "prmSalesCode", prmSalesCode);
        hiNode.addTextNode("http://MMSD.org/", "prmBranchCode", prmBranchCode);
        // The product block of brand, type, model, quantity, colour and activity code uses the
        // same element names, in the same order, as the UploadNewData envelopes.
        hiNode.addTextNode("http://MMSD.org/", "prmBrandCode", prmBrandCode);
        hiNode.addTextNode("http://MMSD.org/", "prmTypeCode", prmTypeCode);
        hiNode.addTextNode("http://MMSD.org/", "prmModelCode", prmModelCode);
        hiNode.addTextNode("http://MMSD.org/", "prmQty", prmQty);
        hiNode.addTextNode("http://MMSD.org/", "prmColourCode", prmColourCode);
        hiNode.addTextNode("http://MMSD.org/", "prmActivityCode", prmActivityCode);
        // These location children carry the M prefix (prmMProvinceCode, prmMCityCode,
        // prmMDistrictCode), whereas UploadNewData2Envelope and UploadNewData3Envelope send
        // prmProvinceCode, prmCityCode and prmDistrictCode without it.
        hiNode.addTextNode("http://MMSD.org/", "prmMProvinceCode", prmMProvinceCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMCityCode", prmMCityCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMDistrictCode", prmMDistrictCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMCounty", prmMCounty);
        hiNode.addTextNode("http://MMSD.org/", "prmMPostalCode", prmMPostalCode);
        hiNode.addTextNode("http://MMSD.org/", "prmMHobby", prmMHobby);
        hiNode.addTextNode("http://MMSD.org/", "prmCustomerCode", prmCustomerCode);
        // prmTOP2 is a separate child from the earlier prmTOP; both are sent, each from its own
        // argument.
        hiNode.addTextNode("http://MMSD.org/", "prmTOP2", prmTOP2);
        hiNode.addTextNode("http://MMSD.org/", "prmSPKManual", prmSPKManual);
        hiNode.addTextNode("http://MMSD.org/", "prmSTNK", prmSTNK);
        hiNode.addTextNode("http://MMSD.org/", "prmNPWP", prmNPWP);
        hiNode.addTextNode("http://MMSD.org/", "prmDescription", prmDescription);
        hiNode.addTextNode("http://MMSD.org/", "prmIsFaktur", prmIsFaktur);
        hiNode.addTextNode("http://MMSD.org/", "prmFaktur", prmFaktur);
        hiNode.addTextNode("http://MMSD.org/", "prmDPInfo", prmDPInfo);
        hiNode.addTextNode("http://MMSD.org/", "prmSPKNo", prmSPKNo);
        // This class does not branch on prmAction; the same forty-two children are built whatever
        // it holds.
        hiNode.addTextNode("http://MMSD.org/", "prmAction", prmAction);
        hiNode.addTextNode("http://MMSD.org/", "prmSPKPrice", prmSPKPrice);

    }
}
