/*
 * Maps a DatamReport element onto four raw string fields, Pref1 to Pref4, filled by the IceSoap
 * parser from the child elements of the same names.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * Shares the DatamReport path with Report3Pref, Report5Pref, Report6Pref and Report11Pref; they
 * differ only in how many Pref children are kept.
 */
@XMLObject("//DatamReport")
public class Report4Pref {
    @XMLField("Pref1")
    public String pref1;
    @XMLField("Pref2")
    public String pref2;
    @XMLField("Pref3")
    public String pref3;
    @XMLField("Pref4")
    public String pref4;

    public Report4Pref(){}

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
