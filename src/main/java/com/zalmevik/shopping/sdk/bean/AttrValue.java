/*
 * Serializable description of one attribute value: its id, its display name, and a minimum and
 * maximum that are kept as strings.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * 属性值定义类
 */
public class AttrValue implements Serializable {
	private static final long serialVersionUID = 728794672856999693L;
	private int attrValueId; // 属性值ID
	private String attrValue; // 属性值名称
	/**
	 * The minimum and maximum are never parsed or compared here, so they can hold any text.
	 */
	private String attrValueMin; // 最小属性值
	/**
	 * This field and its getter and setter are spelled arrtValueMax, unlike attrValueMin.
	 */
	private String arrtValueMax; // 最大属性值

	public int getAttrValueId() {
		return attrValueId;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public String getAttrValueMin() {
		return attrValueMin;
	}

	public String getArrtValueMax() {
		return arrtValueMax;
	}

	public void setAttrValueId(int attrValueId) {
		this.attrValueId = attrValueId;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	public void setAttrValueMin(String attrValueMin) {
		this.attrValueMin = attrValueMin;
	}

	public void setArrtValueMax(String arrtValueMax) {
		this.arrtValueMax = arrtValueMax;
	}

}
