/*
 * Binds the Pref1 to Pref4 children of a DataHistory element, found anywhere in a SOAP response,
 * to public String fields with plain accessors.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * The XPath names DataHistory, not DataPref, so this class reads a different element from the
 * DataNPref classes.
 */
@XMLObject("//DataHistory")
public class DataProspectHistory {

	@XMLField("Pref1")
	public String pref1;

	@XMLField("Pref2")
	public String pref2;

	@XMLField("Pref3")
	public String pref3;

	@XMLField("Pref4")
	public String pref4;

	public String getPref1() {
		return pref1;
	}

	public String getPref2() {
		return pref2;
	}

	public String getPref3() {
		return pref3;
	}

	public String getPref4() {
		return pref4;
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

	public void setPref4(String pref4) {
		this.pref4 = pref4;
	}
}
