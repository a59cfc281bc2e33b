/*
 * Serializable holder for one attribute group: its id, its name, a display order and the list of
 * AttrValue choices under it.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 属性类,用来描述一组可选的属性
 * 
 */
public class ArrtInfo implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable for as long as this
	 * value stays the same.
	 */
	private static final long serialVersionUID = 7985602504072861941L;
	private long attrId; // 属性ID
	private String attrName; // 属性名称
	private List<AttrValue> attrValues; // 属性值
	/**
	 * Only stored here. No sorting uses it in this class.
	 */
	private int displayOrder;
	public int getDisplayOrder() {
		return displayOrder;
	}

	public long getAttrId() {
		return attrId;
	}

	public String getAttrName() {
		return attrName;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this object.
	 */
	public List<AttrValue> getAttrValues() {
		return attrValues;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setAttrId(long attrId) {
		this.attrId = attrId;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public void setAttrValues(List<AttrValue> attrValues) {
		this.attrValues = attrValues;
	}
}
