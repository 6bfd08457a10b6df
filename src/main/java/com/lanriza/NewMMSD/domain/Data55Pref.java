/*
 * Holds one DataPref element of a SOAP response as fifty-five String fields, covering Pref1 to
 * Pref55. The IceSoap parser finds that element at any depth and fills each field from the direct
 * child its annotation names. Nothing here converts or validates the text; getters return the
 * stored reference and setters overwrite it. Use this class instead of Data21Pref or the smaller
 * DataPref classes when the response carries children beyond Pref21, because those classes leave
 * higher-numbered children unbound.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * Shares its XPath with Data21Pref and Data3Pref to Data9Pref, so the same element can be read
 * into any of them; this one keeps the most children.
 */
@XMLObject("//DataPref")
public class Data55Pref {

	/**
	 * Fields are declared from Pref27 onward, with Pref1 to Pref3 interleaved among Pref53 to
	 * Pref55 further down. Declaration order has no effect on parsing because each field is
	 * matched by its annotation text, so reordering the block does not change which child fills
	 * which field.
	 */
	@XMLField("Pref27")
	public String pref27;

	@XMLField("Pref28")
	public String pref28;

	@XMLField("Pref29")
	public String pref29;

	@XMLField("Pref30")
	public String pref30;

	@XMLField("Pref31")
	public String pref31;

	@XMLField("Pref32")
	public String pref32;

	@XMLField("Pref33")
	public String pref33;

	@XMLField("Pref34")
	public String pref34;

	@XMLField("Pref35")
	public String pref35;

	@XMLField("Pref36")
	public String pref36;

	@XMLField("Pref37")
	public String pref37;

	@XMLField("Pref38")
	public String pref38;

	@XMLField("Pref39")
	public String pref39;

	@XMLField("Pref40")
	public String pref40;

	@XMLField("Pref41")
	public String pref41;

	@XMLField("Pref42")
	public String pref42;

	@XMLField("Pref43")
	public String pref43;

	@XMLField("Pref44")
	public String pref44;

	@XMLField("Pref45")
	public String pref45;

	@XMLField("Pref46")
	public String pref46;

	@XMLField("Pref47")
	public String pref47;

	@XMLField("Pref48")
	public String pref48;

	@XMLField("Pref49")
	public String pref49;

	@XMLField("Pref50")
	public String pref50;

	@XMLField("Pref51")
	public String pref51;

	@XMLField("Pref52")
	public String pref52;

	/**
	 * Pref1 is declared here among the high numbers; when looking for a field, search by
	 * annotation text rather than by position.
	 */
	@XMLField("Pref1")
	public String pref1;

	@XMLField("Pref53")
	public String pref53;

	@XMLField("Pref2")
	public String pref2;

	@XMLField("Pref54")
	public String pref54;

	@XMLField("Pref3")
	public String pref3;

	@XMLField("Pref55")
	public String pref55;

	@XMLField("Pref4")
	public String pref4;

	/**
	 * From Pref4 onward, the low-numbered children run in order up to Pref26.
	 */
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

	@XMLField("Pref16")
	public String pref16;

	@XMLField("Pref17")
	public String pref17;

	@XMLField("Pref18")
	public String pref18;

	@XMLField("Pref19")
	public String pref19;

	@XMLField("Pref20")
	public String pref20;

	/**
	 * Pref21 is where Data21Pref stops; among these classes, Pref22 and above are bound only by
	 * this one.
	 */
	@XMLField("Pref21")
	public String pref21;

	@XMLField("Pref22")
	public String pref22;

	@XMLField("Pref23")
	public String pref23;

	@XMLField("Pref24")
	public String pref24;

	@XMLField("Pref25")
	public String pref25;

	/**
	 * Pref26 completes the set, so every number from Pref1 to Pref55 has exactly one field. A new
	 * child such as Pref56 would need its own annotated field and accessors.
	 */
	@XMLField("Pref26")
	public String pref26;

	/**
	 * Getters are sorted by the string order of their names, not numeric order: getPref1, then
	 * getPref10 to getPref19, then getPref2, and so on. Each returns the field as stored, which is
	 * null until the parser or a setter writes it.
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

	public String getPref17() {
		return pref17;
	}

	public String getPref18() {
		return pref18;
	}

	public String getPref19() {
		return pref19;
	}

	public String getPref2() {
		return pref2;
	}

	public String getPref20() {
		return pref20;
	}

	public String getPref21() {
		return pref21;
	}

	public String getPref22() {
		return pref22;
	}

	public String getPref23() {
		return pref23;
	}

	public String getPref24() {
		return pref24;
	}

	public String getPref25() {
		return pref25;
	}

	public String getPref26() {
		return pref26;
	}

	public String getPref27() {
		return pref27;
	}

	public String getPref28() {
		return pref28;
	}

	public String getPref29() {
		return pref29;
	}

	/**
	 * getPref3 comes only after getPref20 to getPref29 under the same string ordering.
	 */
	public String getPref3() {
		return pref3;
	}

	public String getPref30() {
		return pref30;
	}

	public String getPref31() {
		return pref31;
	}

	public String getPref32() {
		return pref32;
	}

	public String getPref33() {
		return pref33;
	}

	public String getPref34() {
		return pref34;
	}

	public String getPref35() {
		return pref35;
	}

	public String getPref36() {
		return pref36;
	}

	public String getPref37() {
		return pref37;
	}

	public String getPref38() {
		return pref38;
	}

	public String getPref39() {
		return pref39;
	}

	public String getPref4() {
		return pref4;
	}

	public String getPref40() {
		return pref40;
	}

	public String getPref41() {
		return pref41;
	}

	public String getPref42() {
		return pref42;
	}

	public String getPref43() {
		return pref43;
	}

	public String getPref44() {
		return pref44;
	}

	public String getPref45() {
		return pref45;
	}

	public String getPref46() {
		return pref46;
	}

	public String getPref47() {
		return pref47;
	}

	public String getPref48() {
		return pref48;
	}

	public String getPref49() {
		return pref49;
	}

	public String getPref5() {
		return pref5;
	}

	public String getPref50() {
		return pref50;
	}

	public String getPref51() {
		return pref51;
	}

	public String getPref52() {
		return pref52;
	}

	public String getPref53() {
		return pref53;
	}

	public String getPref54() {
		return pref54;
	}

	/**
	 * getPref55 is the last two-digit getter; getPref6 to getPref9 follow because their names sort
	 * after every name starting with 5.
	 */
	public String getPref55() {
		return pref55;
	}

	public String getPref6() {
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
	 * Setters follow the getter order and store the argument unchecked, so null or any text is
	 * accepted. Because the fields are public, a caller can also write them directly without these
	 * methods.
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

	public void setPref17(String pref17) {
		this.pref17 = pref17;
	}

	public void setPref18(String pref18) {
		this.pref18 = pref18;
	}

	public void setPref19(String pref19) {
		this.pref19 = pref19;
	}

	public void setPref2(String pref2) {
		this.pref2 = pref2;
	}

	public void setPref20(String pref20) {
		this.pref20 = pref20;
	}

	public void setPref21(String pref21) {
		this.pref21 = pref21;
	}

	public void setPref22(String pref22) {
		this.pref22 = pref22;
	}

	public void setPref23(String pref23) {
		this.pref23 = pref23;
	}

	public void setPref24(String pref24) {
		this.pref24 = pref24;
	}

	public void setPref25(String pref25) {
		this.pref25 = pref25;
	}

	public void setPref26(String pref26) {
		this.pref26 = pref26;
	}

	/**
	 * setPref27 writes the first field declared in the class.
	 */
	public void setPref27(String pref27) {
		this.pref27 = pref27;
	}

	public void setPref28(String pref28) {
		this.pref28 = pref28;
	}

	public void setPref29(String pref29) {
		this.pref29 = pref29;
	}

	public void setPref3(String pref3) {
		this.pref3 = pref3;
	}

	public void setPref30(String pref30) {
		this.pref30 = pref30;
	}

	public void setPref31(String pref31) {
		this.pref31 = pref31;
	}

	public void setPref32(String pref32) {
		this.pref32 = pref32;
	}

	public void setPref33(String pref33) {
		this.pref33 = pref33;
	}

	public void setPref34(String pref34) {
		this.pref34 = pref34;
	}

	public void setPref35(String pref35) {
		this.pref35 = pref35;
	}

	public void setPref36(String pref36) {
		this.pref36 = pref36;
	}

	public void setPref37(String pref37) {
		this.pref37 = pref37;
	}

	public void setPref38(String pref38) {
		this.pref38 = pref38;
	}

	public void setPref39(String pref39) {
		this.pref39 = pref39;
	}

	public void setPref4(String pref4) {
		this.pref4 = pref4;
	}

	public void setPref40(String pref40) {
		this.pref40 = pref40;
	}

	public void setPref41(String pref41) {
		this.pref41 = pref41;
	}

	public void setPref42(String pref42) {
		this.pref42 = pref42;
	}

	public void setPref43(String pref43) {
		this.pref43 = pref43;
	}

	public void setPref44(String pref44) {
		this.pref44 = pref44;
	}

	public void setPref45(String pref45) {
		this.pref45 = pref45;
	}

	public void setPref46(String pref46) {
		this.pref46 = pref46;
	}

	public void setPref47(String pref47) {
		this.pref47 = pref47;
	}

	public void setPref48(String pref48) {
		this.pref48 = pref48;
	}

	public void setPref49(String pref49) {
		this.pref49 = pref49;
	}

	public void setPref5(String pref5) {
		this.pref5 = pref5;
	}

	public void setPref50(String pref50) {
		this.pref50 = pref50;
	}

	public void setPref51(String pref51) {
		this.pref51 = pref51;
	}

	public void setPref52(String pref52) {
		this.pref52 = pref52;
	}

	public void setPref53(String pref53) {
		this.pref53 = pref53;
	}

	public void setPref54(String pref54) {
		this.pref54 = pref54;
	}

	/**
	 * setPref55 writes the field declared just before Pref4, the last of the interleaved high
	 * numbers.
	 */
	public void setPref55(String pref55) {
		this.pref55 = pref55;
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

	/**
	 * setPref9 ends the class; the getter and setter groups each hold fifty-five methods, one per
	 * field.
	 */
	public void setPref9(String pref9) {
		this.pref9 = pref9;
	}
}
