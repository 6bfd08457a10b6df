/*
 * Binds the Pref1 child of any Data1Pref element in a SOAP response to one public String field.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//Data1Pref")
public class Data1Pref {

	@XMLField("Pref1")
	public String pref1;

	public String getPref1() {
		return pref1;
	}

	public void setPref1(String pref1) {
		this.pref1 = pref1;
	}
}
