/*
 * Maps a DailyReport element of a SOAP response onto thirty-six string fields, which the IceSoap
 * parser fills from the child elements named in the annotations. There are thirty-one numbered
 * fields d1 to d31, a dTotal field, and BusCode, Business, User and Status. The getters and
 * setters only read and write these public fields, so every value, numbers included, stays the raw
 * element text. A child absent from the response leaves its field null.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * The // prefix lets the parser find DailyReport anywhere in the response.
 */
@XMLObject("//DailyReport")
public class ReportDaily {
    /**
     * d23 to d31 are declared before d1 to d22; each field is tied to its element by its
     * annotation, so the order of declaration does not change which value lands where.
     */
    @XMLField("d23")
    public String d23;
    @XMLField("d24")
    public String d24;
    @XMLField("d25")
    public String d25;
    @XMLField("d26")
    public String d26;
    @XMLField("d27")
    public String d27;
    @XMLField("d28")
    public String d28;
    @XMLField("d29")
    public String d29;
    @XMLField("d30")
    public String d30;
    @XMLField("d31")
    public String d31;
    /**
     * dTotal is read from its own dTotal element and is not computed from d1 to d31 here, so it
     * can differ from the sum of those fields if the response says so.
     */
    @XMLField("dTotal")
    public String dTotal;
    /**
     * BusCode and Business are separate elements, each kept as plain text.
     */
    @XMLField("BusCode")
    public String busCode;
    @XMLField("Business")
    public String business;
    @XMLField("User")
    public String user;
    /**
     * Status here is a String, unlike the boolean Status class, so any value the response sends is
     * kept as is.
     */
    @XMLField("Status")
    public String status;

    /**
     * Element names are matched exactly as written, so the response must use a lower-case d, as in
     * d1.
     */
    @XMLField("d1")
    public String d1;
    @XMLField("d2")
    public String d2;
    @XMLField("d3")
    public String d3;
    @XMLField("d4")
    public String d4;
    @XMLField("d5")
    public String d5;
    @XMLField("d6")
    public String d6;
    @XMLField("d7")
    public String d7;
    @XMLField("d8")
    public String d8;
    @XMLField("d9")
    public String d9;
    @XMLField("d10")
    public String d10;
    @XMLField("d11")
    public String d11;
    @XMLField("d12")
    public String d12;
    @XMLField("d13")
    public String d13;
    @XMLField("d14")
    public String d14;
    @XMLField("d15")
    public String d15;
    @XMLField("d16")
    public String d16;
    @XMLField("d17")
    public String d17;
    @XMLField("d18")
    public String d18;
    @XMLField("d19")
    public String d19;
    @XMLField("d20")
    public String d20;
    @XMLField("d21")
    public String d21;
    @XMLField("d22")
    public String d22;

    /**
     * The empty constructor leaves all thirty-six fields null until the parser or the setters fill
     * them.
     */
    public ReportDaily(){}

    public String getBusCode() {
        return busCode;
    }

    public String getBusiness() {
        return business;
    }

    /**
     * Accessors are ordered alphabetically, so getD10 to getD19 come before getD2; callers wanting
     * d1 to d31 in number order must call them in that order themselves.
     */
    public String getD1() {
        return d1;
    }

    public String getD10() {
        return d10;
    }

    public String getD11() {
        return d11;
    }

    public String getD12() {
        return d12;
    }

    public String getD13() {
        return d13;
    }

    public String getD14() {
        return d14;
    }

    public String getD15() {
        return d15;
    }

    public String getD16() {
        return d16;
    }

    public String getD17() {
        return d17;
    }

    public String getD18() {
        return d18;
    }

    public String getD19() {
        return d19;
    }

    public String getD2() {
        return d2;
    }

    public String getD20() {
        return d20;
    }

    public String getD21() {
        return d21;
    }

    public String getD22() {
        return d22;
    }

    /**
     * Returns null when the response had no d23 child, which callers must handle before parsing
     * the text as a number.
     */
    public String getD23() {
        return d23;
    }

    public String getD24() {
        return d24;
    }

    public String getD25() {
        return d25;
    }

    public String getD26() {
        return d26;
    }

    public String getD27() {
        return d27;
    }

    public String getD28() {
        return d28;
    }

    public String getD29() {
        return d29;
    }

    public String getD3() {
        return d3;
    }

    public String getD30() {
        return d30;
    }

    public String getD31() {
        return d31;
    }

    public String getD4() {
        return d4;
    }

    public String getD5() {
        return d5;
    }

    public String getD6() {
        return d6;
    }

    public String getD7() {
        return d7;
    }

    public String getD8() {
        return d8;
    }

    public String getD9() {
        return d9;
    }

    public String getStatus() {
        return status;
    }

    public String getUser() {
        return user;
    }

    /**
     * The lower-case d in getdTotal and setdTotal follows the field name dTotal, so property
     * lookups by name must use this spelling.
     */
    public String getdTotal() {
        return dTotal;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public void setD10(String d10) {
        this.d10 = d10;
    }

    public void setD11(String d11) {
        this.d11 = d11;
    }

    public void setD12(String d12) {
        this.d12 = d12;
    }

    public void setD13(String d13) {
        this.d13 = d13;
    }

    public void setD14(String d14) {
        this.d14 = d14;
    }

    public void setD15(String d15) {
        this.d15 = d15;
    }

    public void setD16(String d16) {
        this.d16 = d16;
    }

    public void setD17(String d17) {
        this.d17 = d17;
    }

    public void setD18(String d18) {
        this.d18 = d18;
    }

    public void setD19(String d19) {
        this.d19 = d19;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public void setD20(String d20) {
        this.d20 = d20;
    }

    public void setD21(String d21) {
        this.d21 = d21;
    }

    public void setD22(String d22) {
        this.d22 = d22;
    }

    /**
     * The setters for d23 to d31 and dTotal name their parameter value, unlike the others; they
     * behave the same way, storing the argument into the matching field.
     */
    public void setD23(String value) {
        this.d23 = value;
    }

    public void setD24(String value) {
        this.d24 = value;
    }

    public void setD25(String value) {
        this.d25 = value;
    }

    public void setD26(String value) {
        this.d26 = value;
    }

    public void setD27(String value) {
        this.d27 = value;
    }

    public void setD28(String value) {
        this.d28 = value;
    }

    public void setD29(String value) {
        this.d29 = value;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public void setD30(String value) {
        this.d30 = value;
    }

    public void setD31(String value) {
        this.d31 = value;
    }

    public void setD4(String d4) {
        this.d4 = d4;
    }

    public void setD5(String d5) {
        this.d5 = d5;
    }

    public void setD6(String d6) {
        this.d6 = d6;
    }

    public void setD7(String d7) {
        this.d7 = d7;
    }

    public void setD8(String d8) {
        this.d8 = d8;
    }

    public void setD9(String d9) {
        this.d9 = d9;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Sets dTotal alone; the numbered fields are not changed, so the total and the parts are kept
     * consistent only if the caller does so.
     */
    public void setdTotal(String value) {
        this.dTotal = value;
    }
}
