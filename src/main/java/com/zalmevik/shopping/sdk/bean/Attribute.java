package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 属性type:0:text 1:select 2:checkbox attrInputFlag:手工录入标记 1是 0否
 * attrSelectedType:是否选中
 * 
 */
public class Attribute implements Serializable,Comparable<Attribute>{

	private static final long serialVersionUID = -5295214788156478906L;

	private long attrId; // 拉取描述的属性Id
	private String attrName; // 属性名
	private int attrType; // 属性type:0:text 1:select 2:checkbox
	private List<AttributeValue> attrValues; // 属性值
	private int attrInputFlag; // 手工录入标记 1是 0否
	private String textPrompt;
	private int attrOrder;// 排序用字段
	private long goodAttrId;//商品属性ID
	/**
	 * Defaults to 1, not 0, when the server leaves it unset.
	 */
	private int attrSelectedType = 1;//是否选中

    public int getAttrType() {
		return attrType;
	}

	public long getAttrId() {
		return attrId;
	}

	public String getAttrName() {
		return attrName;
	}

	public List<AttributeValue> getAttrValues() {
		return attrValues;
	}

	public int getAttrInputFlag() {
		return attrInputFlag;
	}

	public int getAttrOrder() {
		return attrOrder;
	}

	public void setAttrType(int attrType) {
		this.attrType = attrType;
	}

	public void setAttrId(long attrId) {
		this.attrId = attrId;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public void setAttrValues(List<AttributeValue> attrValues) {
		this.attrValues = attrValues;
	}

	public void setAttrInputFlag(int attrInputFlag) {
		this.attrInputFlag = attrInputFlag;
	}

	public void setAttrOrder(int attrOrder) {
		this.attrOrder = attrOrder;
	}

	public String getTextPrompt() {
		return textPrompt;
	}

	public void setTextPrompt(String textPrompt) {
		this.textPrompt = textPrompt;
	}

	/**
	 * Sorts in descending attrOrder. For example, with attrOrder 1 against 3 this returns 1, so
	 * the one with 3 comes first. Equal attrOrder gives 0.
	 * A null argument throws inside the try block, so the result stays 0.
	 */
	@Override
	public int compareTo(Attribute attribute) {
		int result = 0;
		try {
			if (this.attrOrder < attribute.getAttrOrder()) {
				result = 1;
			} else if (this.attrOrder > attribute.getAttrOrder()) {
				result = -1;
			}
		} catch (Exception e) {
		}
		return result;
	}

	public long getGoodAttrId() {
		return goodAttrId;
	}

	public void setGoodAttrId(long goodAttrId) {
		this.goodAttrId = goodAttrId;
	}

	public int getAttrSelectedType() {
		return attrSelectedType;
	}

	public void setAttrSelectedType(int attrSelectedType) {
		this.attrSelectedType = attrSelectedType;
	}
	
}
