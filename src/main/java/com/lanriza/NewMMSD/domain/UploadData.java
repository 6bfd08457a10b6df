/*
 * Holds the single boolean Status that IceSoap reads from an UploadData element located anywhere
 * in a SOAP response.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//UploadData")
public class UploadData {
    @XMLField(value = "Status")
    public boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
