/*
 * Holds one branch's code and name, read from each DataBranch element found at any depth of a SOAP
 * response by the IceSoap annotations.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//DataBranch")
public class Branch {
	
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
