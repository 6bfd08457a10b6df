/*
 * Binds the first three PrefN children of a DataPref element, found at any depth through
 * "//DataPref", to public String fields with plain accessors; later children are not captured.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//DataPref")
public class Data3Pref {

	@XMLField("Pref1")
	public String pref1;

	@XMLField("Pref2")
	public String pref2;

	@XMLField("Pref3")
	public String pref3;

	public String getPref1() {
		return pref1;
	}

	public String getPref2() {
		return pref2;
	}

	public String getPref3() {
		return pref3;
	}

	public void setPref1(String pref1) {
		this.pref1 = pref1;
	}

	public void setPref2(String pref2) {
		this.pref2 = pref2;
	}

	public void setPref3(String pref3) {
		this.pref3 = pref3;
	}
}
