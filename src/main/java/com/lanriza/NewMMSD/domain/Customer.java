/*
 * Carries one customer record parsed from a DataCustomer element: decoder number, payment method,
 * branch, contact details, an address with province, city, region and sub-region each given as a
 * code plus a name, two pictures, four status flags and a package code and name. IceSoap fills the
 * annotated public fields from child elements with the names in the annotations. The getters and
 * setters only read and write those same fields, so parsed values and values set later live in one
 * place. Every field starts null.
 */
package com.lanriza.NewMMSD.domain;

import com.alexgilleran.icesoap.annotation.XMLField;
import com.alexgilleran.icesoap.annotation.XMLObject;

/**
 * The leading // makes the path match a DataCustomer element at any depth, so the binding does not
 * depend on where the service nests it.
 */
@XMLObject("//DataCustomer")
public class Customer {

    /**
     * Each annotation value is the child element name, which differs in case from the field name;
     * renaming a field keeps the binding, but changing the annotation string breaks it.
     */
    @XMLField("NoDecoder") 
	public String noDecoder; 

    @XMLField("PaymentMethod") 
	public String paymentMethod;

    @XMLField("BranchCode") 
	public String branchCode;

    @XMLField("CustomerName") 
	public String customerName;

    @XMLField("IDCustomer") 
	public String idCustomer;

	/**
	 * Kept as the raw element text; no date parsing happens here, so callers get whatever format
	 * the service sends and must parse it themselves.
	 */
	@XMLField("BirthDay")
	public String birthDay;
		
    @XMLField("HP") 
	public String hp;

    @XMLField("HP2") 
	public String hp2;

    @XMLField("Email") 
	public String email;

    @XMLField("HousingType") 
	public String housingType;

    @XMLField("Address") 
	public String address;

    @XMLField("ZipCode") 
	public String zipCode;

    /**
     * Province, city, region and sub-region each arrive as a code and a display name in separate
     * elements; nothing here checks that a code and its name agree.
     */
    @XMLField("ProvinceCode") 
	public String provinceCode;

    @XMLField("ProvinceName") 
	public String provinceName;

    @XMLField("CityCode") 
	public String cityCode;

    @XMLField("CityName") 
	public String cityName;

    @XMLField("RegionCode") 
	public String regionCode;

    @XMLField("RegionName") 
	public String regionName;

    @XMLField("SubRegionCode") 
	public String subRegionCode;

    @XMLField("SubRegionName") 
	public String subRegionName;

    /**
     * These two are the only non-String fields: arrays of boxed Byte, so each element can be null
     * and turning one into a primitive byte array needs an element-by-element copy.
     */
    @XMLField("Picture1") 
	public Byte[] picture1;

    @XMLField("Picture2") 
	public Byte[] picture2;

    /**
     * The four status flags are plain Strings rather than booleans, so any check on them has to
     * compare text and handle null before the field is set.
     */
    @XMLField("IsPanding") 
	public String isPanding;

    @XMLField("IsActive") 
	public String isActive;

    @XMLField("IsReject") 
	public String isReject;

    @XMLField("IsSuspend") 
	public String isSuspend;

    /**
     * The field, accessor and element names all share this spelling, so the getters and setters
     * must be called exactly as written.
     */
    @XMLField("PakageCode") 
	public String pakageCode;

    @XMLField("PakageName") 
	public String pakageName;

	
	public String getAddress() {
		return address;
	}


	public String getBirthDay() {
		return birthDay;
	}


	public String getBranchCode() {
		return branchCode;
	}


	public String getCityCode() {
		return cityCode;
	}


	public String getCityName() {
		return cityName;
	}


	public String getCustomerName() {
		return customerName;
	}


	public String getEmail() {
		return email;
	}


	/**
	 * Accessor names use HP, HP2 and IDCustomer in upper case while the fields are hp, hp2 and
	 * idCustomer; callers must use these exact method names.
	 */
	public String getHP() {
		return hp;
	}


	public String getHP2() {
		return hp2;
	}


	public String getHousingType() {
		return housingType;
	}


	public String getIDCustomer() {
		return idCustomer;
	}


	public String getIsActive() {
		return isActive;
	}


	public String getIsPanding() {
		return isPanding;
	}


	public String getIsReject() {
		return isReject;
	}


	public String getIsSuspend() {
		return isSuspend;
	}


	public String getNoDecoder() {
		return noDecoder;
	}


	public String getPakageCode() {
		return pakageCode;
	}


	public String getPakageName() {
		return pakageName;
	}


	public String getPaymentMethod() {
		return paymentMethod;
	}


	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to its elements show
	 * up in this object.
	 */
	public Byte[] getPicture1() {
		return picture1;
	}


	public Byte[] getPicture2() {
		return picture2;
	}


	public String getProvinceCode() {
		return provinceCode;
	}


	public String getProvinceName() {
		return provinceName;
	}


	public String getRegionCode() {
		return regionCode;
	}


	public String getRegionName() {
		return regionName;
	}


	public String getSubRegionCode() {
		return subRegionCode;
	}


	public String getSubRegionName() {
		return subRegionName;
	}


	public String getZipCode() {
		return zipCode;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}


	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}


	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}


	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setHP(String hp) {
		this.hp = hp;
	}


	public void setHP2(String hp2) {
		this.hp2 = hp2;
	}


	public void setHousingType(String housingType) {
		this.housingType = housingType;
	}


	public void setIDCustomer(String idCustomer) {
		this.idCustomer = idCustomer;
	}


	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}


	public void setIsPanding(String isPanding) {
		this.isPanding = isPanding;
	}


	public void setIsReject(String isReject) {
		this.isReject = isReject;
	}


	public void setIsSuspend(String isSuspend) {
		this.isSuspend = isSuspend;
	}


	public void setNoDecoder(String noDecoder) {
		this.noDecoder = noDecoder;
	}


	public void setPakageCode(String pakageCode) {
		this.pakageCode = pakageCode;
	}


	public void setPakageName(String pakageName) {
		this.pakageName = pakageName;
	}


	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}


	/**
	 * Keeps the passed array reference, so the caller and this object share one array afterwards.
	 */
	public void setPicture1(Byte[] picture1) {
		this.picture1 = picture1;
	}


	public void setPicture2(Byte[] picture2) {
		this.picture2 = picture2;
	}


	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}


	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}


	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}


	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}


	public void setSubRegionCode(String subRegionCode) {
		this.subRegionCode = subRegionCode;
	}


	public void setSubRegionName(String subRegionName) {
		this.subRegionName = subRegionName;
	}


	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
