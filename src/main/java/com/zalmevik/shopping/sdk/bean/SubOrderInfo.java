/*
 * Describes one sub-order within an order: its goods, coupons, shipping fee and method,
 * third-party order references, provider, status codes, and its money figures (goods total, amount
 * payable, points amount and discount). It is a serializable bean whose accessors only read and
 * write fields, so none of the amounts are computed here. goodsAmount, orderAmount,
 * subDiscountAmount and shippingFee are independent stored values, and the class does not check
 * that they agree. Goods are OrderedGood items and coupons are CouponInfo items, both held in
 * lists taken by reference.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class SubOrderInfo implements Serializable {
	
	private static final long serialVersionUID = -3047103522364341069L;

	/**子订单包含商品*/
	private List<OrderedGood> orderedGoods;
	/**子订单优惠券*/
	private List<CouponInfo> couponInfos;
	/**运费*/
	private float shippingFee;
	/**第三方订单号id*/
	private long thirdOrderId;
	/**第三方订单号sn*/
	private String thirdOrderSn;
	/**厂商*/
	private int providerId;
	 /**子订单ID*/
	private long subOrderId;  
	/**子订单号*/
	private String subOrderSn;
	/**子订单状态*/
	private int subOrderStatus;
	/**子订单支付状态*/
	private int subPayStatus;
	/**配送方式ID标识*/
	private long shippingId; 
	/**安维服务单号*/
	private String serviceNumber;
	/**积分金额*/
	private float integralMoney;
	/**商品总额字段*/
	private float goodsAmount;
	/**应付款*/
	private float orderAmount;
	
	/**该子订单的优惠金额*/
	private float subDiscountAmount;
	/**优惠id*/
	private long discountid;
	/**优惠代码*/
	private String couponcode;  
	
	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	/**
	 * Declared after its accessors; Java allows a field anywhere in the class body, so the methods
	 * above still use it.
	 */
	private String providerName;

	public long getDiscountid() {
		return discountid;
	}

	public void setDiscountid(long discountid) {
		this.discountid = discountid;
	}

	public String getCouponcode() {
		return couponcode;
	}

	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	public float getSubDiscountAmount() {
		return subDiscountAmount;
	}

	public void setSubDiscountAmount(float subDiscountAmount) {
		this.subDiscountAmount = subDiscountAmount;
	}


	/**
	 * Static accessor for the serialization version constant; it reads no instance state, so it
	 * can be called without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getProviderId() {
		return providerId;
	}

	public long getSubOrderId() {
		return subOrderId;
	}

	public String getSubOrderSn() {
		return subOrderSn;
	}

	public void setSubOrderSn(String subOrderSn) {
		this.subOrderSn = subOrderSn;
	}

	public int getSubOrderStatus() {
		return subOrderStatus;
	}

	public int getSubPayStatus() {
		return subPayStatus;
	}

	public long getShippingId() {
		return shippingId;
	}

	/**
	 * Returns null until setOrderedGoods is called, because the list field starts unset; callers
	 * should guard before iterating.
	 */
	public List<OrderedGood> getOrderedGoods() {
		return orderedGoods;
	}
	
	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public void setSubOrderId(long subOrderId) {
		this.subOrderId = subOrderId;
	}

	public void setSubOrderStatus(int subOrderStatus) {
		this.subOrderStatus = subOrderStatus;
	}

	public void setSubPayStatus(int subPayStatus) {
		this.subPayStatus = subPayStatus;
	}

	public void setShippingId(long shippingId) {
		this.shippingId = shippingId;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list are seen through
	 * getOrderedGoods.
	 */
	public void setOrderedGoods(List<OrderedGood> orderedGoods) {
		this.orderedGoods = orderedGoods;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public long getThirdOrderId() {
		return thirdOrderId;
	}

	public String getThirdOrderSn() {
		return thirdOrderSn;
	}

	public float getShippingFee() {
		return shippingFee;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public void setThirdOrderId(long thirdOrderId) {
		this.thirdOrderId = thirdOrderId;
	}

	public void setThirdOrderSn(String thirdOrderSn) {
		this.thirdOrderSn = thirdOrderSn;
	}

	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}

	public float getIntegralMoney() {
		return integralMoney;
	}

	public void setIntegralMoney(float integralMoney) {
		this.integralMoney = integralMoney;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	/**
	 * Stored as given rather than derived, so if goodsAmount, shippingFee, integralMoney or
	 * subDiscountAmount change, this value has to be set again by the caller; being float, sums of
	 * these can differ in the last digits.
	 */
	public float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public List<CouponInfo> getCouponInfos() {
		return couponInfos;
	}

	public void setCouponInfos(List<CouponInfo> couponInfos) {
		this.couponInfos = couponInfos;
	}
	
}
