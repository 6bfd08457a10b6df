/*
 * Holds three text values, Pref1 to Pref3, read from a DatamReport element of a SOAP response. The
 * IceSoap parser fills each annotated field from the child element named in its annotation, and
 * the getters and setters read and write those same public fields.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//DatamReport")
public class Report {
    @XMLField("Pref1")
    public String pref1;
    @XMLField("Pref2")
    public String pref2;
    @XMLField("Pref3")
    public String pref3;

    public Report(){}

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
