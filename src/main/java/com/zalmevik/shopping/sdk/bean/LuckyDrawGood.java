/*
 * Serializable holder of a won good: the draw and winner-list entry it belongs to, the good
 * itself, the contact, a shipping detail, a received flag and the delivery address split into
 * parts.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A good won in a lucky draw and where it is shipped.
 */
public class LuckyDrawGood implements Serializable {
	private static final long serialVersionUID = 1L;

	private String contactName;
	/**
	 * namelistId, luckyDrawId and goodsId are primitive longs, so an unset id reads 0, not null.
	 */
	private long namelistId;
	private String goodsName;
	private String goodsPicture;
	private String mobilePhone;
	/**
	 * One string kept apart from the separate address parts below.
	 */
	private String shippingDetail;
	/**
	 * An int, not a boolean, so it holds whatever number the setter is given; 0 when unset.
	 */
	private int isHaveRecive;
	private long luckyDrawId;
	private long goodsId;
	/**
	 * The address parts use the same names as AddressInfo's fields, but nothing here joins them
	 * into one line.
	 */
	private String areaCode;
	private String country;
	private String province;
	private String city;
	private String district;
	private String subDistrict;
	private String addressDetail;

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setNamelistId(long namelistId) {
		this.namelistId = namelistId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPicture(String goodsPicture) {
		this.goodsPicture = goodsPicture;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setShippingDetail(String shippingDetail) {
		this.shippingDetail = shippingDetail;
	}

	public void setIsHaveRecive(int isHaveRecive) {
		this.isHaveRecive = isHaveRecive;
	}

	public void setLuckyDrawId(long luckyDrawId) {
		this.luckyDrawId = luckyDrawId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setSubDistrict(String subDistrict) {
		this.subDistrict = subDistrict;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}
}
