/*
 * Maps a DataPref element with up to sixteen Pref children onto sixteen String fields, one per
 * child of the same name. Like the smaller DataNPref classes, it only stores values: there is no
 * validation, no conversion and no link between slots. Any slot without a matching child stays
 * null, and any child past Pref16 is not captured.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * Any DataPref element at any depth matches; when several are present, the class passed to the
 * parser decides how each is read, not this path.
 */
@XMLObject("//DataPref")
public class Data16Pref {
	
    @XMLField("Pref1")
	public String pref1;
	
    @XMLField("Pref2")
	public String pref2;
	
    @XMLField("Pref3")
	public String pref3;
	
    @XMLField("Pref4")
	public String pref4;
	
    @XMLField("Pref5")
	public String pref5;
	
    @XMLField("Pref6")
	public String pref6;
	
    @XMLField("Pref7")
	public String pref7;
	
    @XMLField("Pref8")
	public String pref8;
	
    @XMLField("Pref9")
	public String pref9;
	
    @XMLField("Pref10")
	public String pref10;
	
    @XMLField("Pref11")
	public String pref11;
	
    @XMLField("Pref12")
	public String pref12;
	
    @XMLField("Pref13")
	public String pref13;
	
    @XMLField("Pref14")
	public String pref14;
	
    @XMLField("Pref15")
	public String pref15;
	
    /**
     * Final bound slot; going from Data12Pref to this class adds Pref13 to Pref16, four more
     * fields.
     */
    @XMLField("Pref16")
	public String pref16;
	
	/**
	 * Accessors appear in text order, Pref1 then Pref10 to Pref16, then Pref2 to Pref9, with no
	 * ordering logic between them.
	 */
	public String getPref1() {
		return pref1;
	}
	public String getPref10() {
		return pref10;
	}
	public String getPref11() {
		return pref11;
	}
	public String getPref12() {
		return pref12;
	}
	public String getPref13() {
		return pref13;
	}
	public String getPref14() {
		return pref14;
	}
	public String getPref15() {
		return pref15;
	}
	public String getPref16() {
		return pref16;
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
	public String getPref5() {
		return pref5;
	}
	public String getPref6(){
		return pref6;
	}
	public String getPref7() {
		return pref7;
	}
	public String getPref8() {
		return pref8;
	}
	public String getPref9() {
		return pref9;
	}
	/**
	 * Setters only assign the field; passing null clears a slot, and nothing checks the value
	 * format.
	 */
	public void setPref1(String pref1) {
		this.pref1 = pref1;
	}
	public void setPref10(String pref10) {
		this.pref10 = pref10;
	}
	public void setPref11(String pref11) {
		this.pref11 = pref11;
	}
	public void setPref12(String pref12) {
		this.pref12 = pref12;
	}
	public void setPref13(String pref13) {
		this.pref13 = pref13;
	}
	public void setPref14(String pref14) {
		this.pref14 = pref14;
	}
	public void setPref15(String pref15) {
		this.pref15 = pref15;
	}
	public void setPref16(String pref16) {
		this.pref16 = pref16;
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
	public void setPref5(String pref5) {
		this.pref5 = pref5;
	}
	public void setPref6(String pref6) {
		this.pref6 = pref6;
	}
	public void setPref7(String pref7) {
		this.pref7 = pref7;
	}
	public void setPref8(String pref8) {
		this.pref8 = pref8;
	}
	public void setPref9(String pref9) {
		this.pref9 = pref9;
	}
}
