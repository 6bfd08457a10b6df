/*
 * Maps an ActivityReport element of a SOAP response onto thirteen string fields: the activity and
 * sub-activity names, the ACT number and name, the SPV and sales names, the start and end dates,
 * city and district, and three totals. The IceSoap parser fills each field from the child element
 * named in its annotation. The getters and setters read and write the same public fields and do no
 * parsing, so dates and totals reach callers as raw text.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * The // prefix matches ActivityReport at any depth of the response.
 */
@XMLObject("//ActivityReport")
public class ReportActivity {
    @XMLField("ActivityName")
    public String activityName;
    @XMLField("SubActivityName")
    public String subActivityName;
    /**
     * Kept as a String, so any leading zeros or letters in the ACT number are kept as they were
     * sent.
     */
    @XMLField("ACTNumber")
    public String actNumber;
    @XMLField("ACTName")
    public String actName;
    @XMLField("SPVName")
    public String spvName;
    @XMLField("SalesName")
    public String salesName;
    /**
     * StartDate and EndDate are stored as sent; no date format is enforced, and comparing or
     * sorting them needs parsing by the caller.
     */
    @XMLField("StartDate")
    public String startDate;
    @XMLField("EndDate")
    public String endDate;
    @XMLField("CityName")
    public String cityName;
    @XMLField("DistrictName")
    public String districtName;
    /**
     * The three totals are strings, so a caller that adds them must parse them first and deal with
     * null or non-numeric text.
     */
    @XMLField("TotalProspect")
    public String totalProspect;
    @XMLField("TotalSPK")
    public String totalSpk;
    @XMLField("TotalDO")
    public String totalDo;

    public ReportActivity(){}

    /**
     * Accessor names use upper-case forms such as getACTName and getSPVName while the fields are
     * camel case, so code that looks up properties by name must use these method names.
     */
    public String getACTName() {
        return actName;
    }

    public String getACTNumber() {
        return actNumber;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSPVName() {
        return spvName;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubActivityName() {
        return subActivityName;
    }

    /**
     * getTotalDO and setTotalDO read and write the field totalDo; the differing case matters only
     * to callers that use reflection.
     */
    public String getTotalDO() {
        return totalDo;
    }

    public String getTotalProspect() {
        return totalProspect;
    }

    public String getTotalSPK() {
        return totalSpk;
    }

    public void setACTName(String actName) {
        this.actName = actName;
    }

    public void setACTNumber(String actNumber) {
        this.actNumber = actNumber;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSPVName(String spvName) {
        this.spvName = spvName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubActivityName(String subActivityName) {
        this.subActivityName = subActivityName;
    }

    public void setTotalDO(String totalDo) {
        this.totalDo = totalDo;
    }

    public void setTotalProspect(String totalProspect) {
        this.totalProspect = totalProspect;
    }

    public void setTotalSPK(String totalSpk) {
        this.totalSpk = totalSpk;
    }
}
