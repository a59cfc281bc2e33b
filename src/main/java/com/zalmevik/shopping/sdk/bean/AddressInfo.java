/*
 * Serializable holder of one delivery address as set field by field; getRealAddress builds its
 * display line from four of the fields.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A delivery address of the customer (cam/user address replies); addressDefault "1" marks the
 * default address.
 */
public class AddressInfo implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String addressId;
	private String aliasName;
	private String contactName;
	private String addressDefault;
	private String country;
	private String province;
	private String city;
	private String district;
	private String subDistrict;
	private String addressDetail;
	private String mobilePhone;
	private String telephone;
	private String areaCode;

	/** Province, city, district and the detail, joined for display (absent parts left out). */
	public String getRealAddress() {
		StringBuilder b = new StringBuilder();
		// The order is fixed as province, city, district, detail; country and sub-district are not
		// part of the line.
		for (String s : new String[] {province, city, district, addressDetail}) {
			// Only null parts are skipped and no separator is added, so "A", "B", null, "C" gives
			// "ABC".
			if (s != null) {
				b.append(s);
			}
		}
		// With all four null the result is "", never null.
		return b.toString();
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getAddressDefault() {
		return addressDefault;
	}

	public void setAddressDefault(String addressDefault) {
		this.addressDefault = addressDefault;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setSubDistrict(String subDistrict) {
		this.subDistrict = subDistrict;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
