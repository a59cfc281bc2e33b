/*
 * Serializable full order record. It holds identity and timestamps, a buyer note, shipping contact
 * and address parts, float money amounts, status codes, ordered goods, sub-orders, the invoice
 * payee, provider data and cash-on-delivery data. Apart from getAddress, every accessor reads or
 * writes one field unchanged, and lists are kept by reference. getAddress builds a single address
 * string from the six address parts on demand; there is no address field or setter.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
	
	private static final long serialVersionUID = -387062360424244074L;

	private long orderId;	

	private String orderSn;

	private long addTime;	

	private long payTime;

	private long confirmTime;
	
	private String description;

	/**
	 * addressId is stored separately from the address parts, and nothing here checks that they
	 * describe the same address.
	 */
	private long addressId;

	private String aliasName;
	
	private String contactName;
	
	/**
	 * country through addressdetail are the six parts that getAddress joins, in this declaration
	 * order.
	 */
	private String country;
	private String province;
	private String city;
	private String district;
	private String subdistrict;
	private String addressdetail;
	
	private String areaCode;
	
	/**
	 * areaCode, mobilephone and telephone are kept as separate strings, and getAddress does not
	 * include them.
	 */
	private String mobilephone;
	
	private String telephone;
	
	/**
	 * The money fields are independent floats. None is computed from the others in this class, so
	 * discountAmount and codGoodsAmount do not adjust orderAmount here.
	 */
	private float shippingFee;	

	private float integralMoney;

	private float orderAmount;	

	private float goodsAmount;
	
	private float discountAmount;

	private int orderStatus;	

	private int payStatus;
	
	/**
	 * orderGoods and subOrderInfos are separate lists. Nothing here relates one to the other, and
	 * either one is null until set.
	 */
	private List<OrderedGood> orderGoods;
		

	private float codGoodsAmount;
	
	/**
	 * orderProtocol, providerId and codFlag are raw ints accepted without checks.
	 */
	private int orderProtocol;

	private List<SubOrderInfo> subOrderInfos;
	
	private String invpayee;  // 发票抬头
	
	private int addressInputFlag;  // 地址输入状态
	
	private int providerId;
	
	private int codFlag;
	
	public long getOrderId() {
		return orderId;
	}

	public long getAddressId() {
		return addressId;
	}

	public String getDescription() {
		return description;
	}

	public String getInvpayee() {
		return invpayee;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public List<SubOrderInfo> getSubOrderInfos() {
		return subOrderInfos;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInvpayee(String invpayee) {
		this.invpayee = invpayee;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setSubOrderInfos(List<SubOrderInfo> subOrderInfos) {
		this.subOrderInfos = subOrderInfos;
	}

	public long getAddTime() {
		return addTime;
	}

	public long getConfirmTime() {
		return confirmTime;
	}

	public long getPayTime() {
		return payTime;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public float getIntegralMoney() {
		return integralMoney;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setConfirmTime(long confirmTime) {
		this.confirmTime = confirmTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}

	public void setIntegralMoney(float integralMoney) {
		this.integralMoney = integralMoney;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * Appends each part that SDKUtil.isEmpty reports as non-empty, in the order country, province,
	 * city, district, subdistrict, addressdetail, with no separator. For example, parts "A", "B"
	 * and "C", an empty district and subdistrict, and addressdetail "D" give "ABCD". If every part
	 * is empty the result is the empty string. Because the result starts from "" and is only ever
	 * concatenated onto, it is never null.
	 */
	public String getAddress() {
		String sddress = "";
		// Each check is independent, so an empty part in the middle is skipped without leaving a
		// gap, and reordering these checks reorders the parts in the result.
		if (!SDKUtil.isEmpty(country)) {
			sddress = sddress + country;
		}
		if (!SDKUtil.isEmpty(province)) {
			sddress = sddress + province;
		}
		if (!SDKUtil.isEmpty(city)) {
			sddress = sddress + city;
		}
		if (!SDKUtil.isEmpty(district)) {
			sddress = sddress + district;
		}
		if (!SDKUtil.isEmpty(subdistrict)) {
			sddress = sddress + subdistrict;
		}
		if (!SDKUtil.isEmpty(addressdetail)) {
			sddress = sddress + addressdetail;
		}
		return sddress;
	}

	public String getAliasName() {
		return aliasName;
	}

	public String getContactName() {
		return contactName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getSubdistrict() {
		return subdistrict;
	}

	public String getAddressdetail() {
		return addressdetail;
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

	public void setSubdistrict(String subdistrict) {
		this.subdistrict = subdistrict;
	}

	public void setAddressdetail(String addressdetail) {
		this.addressdetail = addressdetail;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public int getOrderProtocol() {
		return orderProtocol;
	}

	public void setOrderProtocol(int orderProtocol) {
		this.orderProtocol = orderProtocol;
	}

	public float getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(float discountAmount) {
		this.discountAmount = discountAmount;
	}

	public int getAddressInputFlag() {
		return addressInputFlag;
	}

	public void setAddressInputFlag(int addressInputFlag) {
		this.addressInputFlag = addressInputFlag;
	}

	public List<OrderedGood> getOrderGoods() {
		return orderGoods;
	}

	public void setOrderGoods(List<OrderedGood> orderGoods) {
		this.orderGoods = orderGoods;
	}

	public int getProviderId() {
		return providerId;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public int getCodFlag() {
		return codFlag;
	}

	public void setCodFlag(int codFlag) {
		this.codFlag = codFlag;
	}

	/**
	 * codGoodsAmount is set independently of goodsAmount, and no relation between them is enforced
	 * here.
	 */
	public float getCodGoodsAmount() {
		return codGoodsAmount;
	}

	public void setCodGoodsAmount(float codGoodsAmount) {
		this.codGoodsAmount = codGoodsAmount;
	}

}
