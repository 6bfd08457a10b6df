/*
 * Builds the SOAP request for the UploadStatus operation from twenty-four string arguments. The
 * constructor adds the operation element under the inherited body, then appends one text child per
 * argument, named after the parameter and emitted in parameter order. No argument is checked or
 * converted, so dates, codes and the free-text cancel reason reach the request exactly as passed.
 */
package com.lanriza.NewMMSD.envelopes;

import com.alexgilleran.icesoap.xml.XMLParentNode;

public class UpdateStatusEnvelope extends BaseEnvelope {

    /**
     * With twenty-four positional String parameters, two swapped arguments still compile and are
     * sent under each other's element names, so callers must follow this exact order.
     */
    public UpdateStatusEnvelope(String sBisnis, String prmIDNo, String prmUserCreated, String prmHistoryID, String prmCancelCode, String prmCancelReason, String prmHPDate, String prmCancelDate, String prmLostDate, String prmFUDate, String prmMName, String prmMAddress, String prmMPhone2, String prmMKTPNo, String prmMBirthDate, String prmMReligion, String prmTOP, String prmMPIC, String prmMJobCode, String prmMLOBCode, String prmMUserLevel, String prmSalesCode, String prmBranchCode, String prmTPDate) {

        super();

        // The operation element is named UploadStatus even though the class is
        // UpdateStatusEnvelope; the request carries only this element name.
        XMLParentNode hiNode = getBody().addNode("http://MMSD.org/", "UploadStatus");
        hiNode.addTextNode("http://MMSD.org/", "sBisnis", sBisnis);
        hiNode.addTextNode("http://MMSD.org/", "prmIDNo", prmIDNo);
        hiNode.addTextNode("http://MMSD.org/", "prmUserCreated", prmUserCreated);
        hiNode.addTextNode("http://MMSD.org/", "prmHistoryID", prmHistoryID);
        hiNode.addTextNode("http://MMSD.org/", "prmCancelCode", prmCancelCode);
        hiNode.addTextNode("http://MMSD.org/", "prmCancelReason", prmCancelReason);
        hiNode.addTextNode("http://MMSD.org/", "prmHPDate", prmHPDate);
        hiNode.addTextNode("http://MMSD.org/", "prmCancelDate", prmCancelDate);
        hiNode.addTextNode("http://MMSD.org/", "prmLostDate", prmLostDate);
        hiNode.addTextNode("http://MMSD.org/", "prmFUDate", prmFUDate);
        // From prmMName through prmBranchCode these children match UploadCreateSPKEnvelope name
        // for name and in the same order, so a change to this block leaves the two requests out of
        // step unless repeated there.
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
        // prmTPDate is appended after the branch code, making it the final child of the operation
        // element.
        hiNode.addTextNode("http://MMSD.org/", "prmTPDate", prmTPDate);

    }
}
