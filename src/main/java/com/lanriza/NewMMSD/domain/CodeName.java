/*
 * Binds the Code and Name children of each CodeName element found anywhere in a SOAP response to
 * two public String fields, which stay null until the parser or a setter fills them.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//CodeName")
public class CodeName {
	
    @XMLField("Code") 
	public String code;

    @XMLField("Name") 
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
