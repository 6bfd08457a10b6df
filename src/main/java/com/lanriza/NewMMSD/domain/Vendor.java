/*
 * Maps a DataVendor element found anywhere in a SOAP response onto two strings, which IceSoap
 * fills from its Code and Name child elements.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//DataVendor")
public class Vendor {
	
    
    @XMLField(value = "Code")
    public String code;
	
	 @XMLField(value = "Name")
    public String name;

	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
    
    
}
