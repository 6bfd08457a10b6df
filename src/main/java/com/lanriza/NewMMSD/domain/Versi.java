/*
 * Carries the text of the Versi child of a Versi element found anywhere in a SOAP response.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//Versi")
public class Versi {
	
    
    @XMLField(value = "Versi")
    public String versi;

	public String getVersi() {
		return versi;
	}

	public void setVersi(String versi) {
		this.versi = versi;
	}
    
	
    
    
}
