/*
 * Maps a DataPref element of a SOAP response onto ten string fields, Pref1 to Pref10, which the
 * IceSoap parser fills from the matching child elements. Callers can read the values through the
 * getters or straight from the public fields, since both use the same storage. Nothing is
 * converted or checked here, so each value is the raw element text.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * The leading // lets the XPath match a DataPref element at any depth of the response, not only at
 * the root.
 */
@XMLObject("//DataPref")
public class Report10Pref {
    /**
     * Element names are matched exactly as written, so Pref1 and pref1 would be different
     * elements; a field whose element is absent keeps its default of null.
     */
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

    /**
     * The empty constructor yields an instance with all ten fields null, ready for the parser or
     * the setters to fill.
     */
    public Report10Pref(){}

    public String getPref1() {
        return pref1;
    }

    public String getPref10() {
        return pref10;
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

    public void setPref1(String pref1) {
        this.pref1 = pref1;
    }

    public void setPref10(String pref10) {
        this.pref10 = pref10;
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
