/*
 * Holds the single boolean Status that IceSoap reads from an UploadStatus element located anywhere
 * in a SOAP response.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//UploadStatus")
public class UploadStatus {
	
    @XMLField(value = "Status")
    public boolean Status;
	public boolean isStatus() {
		return Status;
	}

	public void setStatus(boolean status) {
		Status = status;
	}
    
    
}
