/*
 * Binds a Login element, found at any depth in a SOAP response, to ten String fields filled from
 * their annotated child elements. The values are kept as raw text: no status or group value is
 * parsed or checked here, and the accessors only read or replace the public fields.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

@XMLObject("//Login")
public class Login {

	/**
	 * The annotation text must equal the response's element name exactly, case included, so
	 * UserNam stays as spelled.
	 */
	@XMLField("UserNam")
	public String userNam;
	@XMLField("KodeCabang")
	public String kodeCabang;
	@XMLField("NamaCabang")
	public String namaCabang;
	@XMLField("SalesCode")
	public String salesCode;
	@XMLField("SalesName")
	public String salesName;

	/**
	 * BranchAut and BranchNameAut are separate children with separate fields; neither is derived
	 * from the other.
	 */
	@XMLField("BranchAut")
	public String branchAut;

	@XMLField("MobileAut")
	public String mobileAut;

	@XMLField("UserGroup")
	public String userGroup;

	/**
	 * Kept as text, so any test of the status has to be done by the caller on the string.
	 */
	@XMLField("UserStatus")
	public String userStatus;

	@XMLField("BranchNameAut")
	public String branchNameAut;

	/**
	 * Getters are sorted by name, not by the order of the annotated fields above.
	 */
	public String getBranchAut() {
		return branchAut;
	}

	public String getBranchNameAut() {
		return branchNameAut;
	}

	public String getKodeCabang() {
		return kodeCabang;
	}

	public String getMobileAut() {
		return mobileAut;
	}

	public String getNamaCabang() {
		return namaCabang;
	}

	public String getSalesCode() {
		return salesCode;
	}

	public String getSalesName() {
		return salesName;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public String getUserNam() {
		return userNam;
	}

	public String getUserStatus() {
		return userStatus;
	}

	/**
	 * Each setter stores its argument unchecked, null included.
	 */
	public void setBranchAut(String branchAut) {
		this.branchAut = branchAut;
	}

	public void setBranchNameAut(String branchNameAut) {
		this.branchNameAut = branchNameAut;
	}

	public void setKodeCabang(String kodeCabang) {
		this.kodeCabang = kodeCabang;
	}

	public void setMobileAut(String mobileAut) {
		this.mobileAut = mobileAut;
	}

	public void setNamaCabang(String namaCabang) {
		this.namaCabang = namaCabang;
	}

	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public void setUserNam(String userNam) {
		this.userNam = userNam;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

}
