/*
 * Serializable summary of one order for list views. It holds ids, timestamps as longs, status
 * codes as ints, a picture, an item count, a title, four float money amounts, cash-on-delivery and
 * after-sales flags, and an invoice format with two URLs. Every setter stores its argument
 * unchanged except setPicture, which passes the value through SDKUtil.toASCIIString. No amount is
 * derived from another here.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.Serializable;

public class OrderBrief implements Serializable {

	private static final long serialVersionUID = 7642064032943232399L;

	private long orderId;

	private String orderSn;

	/**
	 * addTime, payTime and confirmTime are plain longs. Unset ones read as 0, and nothing orders
	 * them against each other.
	 */
	private long addTime;

	private long payTime;

	private long confirmTime;

	/**
	 * orderStatus and payStatus are raw int codes. This class gives them no meaning and accepts
	 * any value.
	 */
	private int orderStatus;

	private String picture;

	private int goodsNumber;

	private String displayTitle;

	/**
	 * The four amounts are independent floats, and orderAmount is not computed here from
	 * goodsAmount, shippingFee and integralMoney. Any consistency between them depends on whoever
	 * fills them in.
	 */
	private float shippingFee;

	private float integralMoney;

	private float goodsAmount;

	private float orderAmount;

	private int payStatus;

	private int codFlag;
	
	private int supportAfterMarket;
	/**
	 * invformat is an int format code, and nothing here ties it to which of invViewUrl and
	 * invPDFUnsignedUrl is set.
	 */
	private int invformat;
	private String invViewUrl;
	private String invPDFUnsignedUrl;
	public long getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public long getAddTime() {
		return addTime;
	}

	public long getPayTime() {
		return payTime;
	}

	public long getConfirmTime() {
		return confirmTime;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getPicture() {
		return picture;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public String getDisplayTitle() {
		return displayTitle;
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

	public int getPayStatus() {
		return payStatus;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public void setConfirmTime(long confirmTime) {
		this.confirmTime = confirmTime;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * getPicture returns the output of SDKUtil.toASCIIString, not the raw argument.
	 */
	public void setPicture(String picture) {
		this.picture = SDKUtil.toASCIIString(picture);
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setDisplayTitle(String displayTitle) {
		this.displayTitle = displayTitle;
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

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getCodFlag() {
		return codFlag;
	}

	public void setCodFlag(int codFlag) {
		this.codFlag = codFlag;
	}

	public int getSupportAfterMarket() {
		return supportAfterMarket;
	}

	public void setSupportAfterMarket(int supportAfterMarket) {
		this.supportAfterMarket = supportAfterMarket;
	}

	public int getInvformat() {
		return invformat;
	}

	public void setInvformat(int invformat) {
		this.invformat = invformat;
	}

	public String getInvPDFUnsignedUrl() {
		return invPDFUnsignedUrl;
	}

	public void setInvPDFUnsignedUrl(String invPDFUnsignedUrl) {
		this.invPDFUnsignedUrl = invPDFUnsignedUrl;
	}

	public String getInvViewUrl() {
		return invViewUrl;
	}

	public void setInvViewUrl(String invViewUrl) {
		this.invViewUrl = invViewUrl;
	}
	
	

}
