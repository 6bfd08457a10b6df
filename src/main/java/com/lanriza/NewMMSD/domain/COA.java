/*
 * Holds a code and name pair bound by IceSoap to each DataCOA element at any depth, with the same
 * two-field shape as Branch and CodeName.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//DataCOA")
public class COA {
	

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
