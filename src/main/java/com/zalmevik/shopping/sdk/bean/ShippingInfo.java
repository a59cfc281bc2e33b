/*
 * Describes one delivery option offered to the customer: a numeric id, a code, a display name and
 * description, an insurance text, the price from which delivery is free, and a flag marking the
 * default option. All members are plain accessors that store values as given with no validation,
 * and the bean is serializable so it can be passed or cached whole.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class ShippingInfo implements Serializable {
	
	private static final long serialVersionUID = -328461140503431106L;
	private int shippingId;          //配送方式标识
	private String shippingCode;        //配送方式代号(Logistics_company English name when express delivery mode (mode for 7))
	private String shippingName;        //配送方式名称(Customer's view)
	private String shippingDesc;        //配送方式简述(Customer's view)
	private String insure;              //保险
	private double noFeeThreshold;      //免配送费起始价格
	private int defautShipping;          //默认配送方式，1为默认
	
	public int getShippingId() {
		return shippingId;
	}	
	public String getShippingCode() {
		return shippingCode;
	}	
	public String getShippingName() {
		return shippingName;
	}	
	public String getShippingDesc() {
		return shippingDesc;
	}	
	public String getInsure() {
		return insure;
	}
	public void setShippingId(int shippingId) {
		this.shippingId = shippingId;
	}
	public void setShippingCode(String shippingCode) {
		this.shippingCode = shippingCode;
	}
	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}
	public void setShippingDesc(String shippingDesc) {
		this.shippingDesc = shippingDesc;
	}
	public void setInsure(String insure) {
		this.insure = insure;
	}
	/**
	 * A double, unlike the float amounts in the order beans, so comparing it with one of them
	 * widens the float first.
	 */
	public double getNoFeeThreshold() {
		return noFeeThreshold;
	}
	public void setNoFeeThreshold(double noFeeThreshold) {
		this.noFeeThreshold = noFeeThreshold;
	}
	public int getDefautShipping() {
		return defautShipping;
	}
	/**
	 * Any int is accepted; whether exactly one option in a list carries 1 is left to the code that
	 * builds the list.
	 */
	public void setDefautShipping(int defautShipping) {
		this.defautShipping = defautShipping;
	}
}
