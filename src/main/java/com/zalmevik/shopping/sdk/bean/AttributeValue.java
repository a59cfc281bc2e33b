/*
 * Serializable holder for one selectable value of a product attribute. It keeps the value's stock
 * and current price, two selection markers, the ids that link it to its attribute and good, and
 * the AttributeValueItemButton that shows it. Each field is only stored and returned, with no
 * checks.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.hiphone.shopping.view.AttributeValueItemButton;

import java.io.Serializable;

/**
 * 属性值定义类
 * 
 */
public class AttributeValue implements Serializable{

	private static final long serialVersionUID = 2258845942893018279L;

	private long attrId; // 拉取描述的属性Id
	private String attrValue; // 属性值名称
	/**
	 * Starts false. It is separate from attrSelectedType, and setting one never updates the other.
	 */
	private boolean isSelected = false; // 是否选中
	private int number; // 库存
	private float price; // 当前价格
	/**
	 * Starts at 1, not 0.
	 */
	private int attrSelectedType = 1;//是否选中 
	private long goodAttrValueId; //商品属性值id
	private long goodAttrId; //商品属性id
	private long goodId; //商品id
	/**
	 * The field is not transient, so Java serialization of an AttributeValue also writes this
	 * button. It must be null or serializable at that time.
	 */
	private AttributeValueItemButton mButton;

	public int getAttrSelectedType() {
		return attrSelectedType;
	}

	public void setAttrSelectedType(int attrSelectedType) {
		this.attrSelectedType = attrSelectedType;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public long getGoodAttrId() {
		return goodAttrId;
	}

	/**
	 * The parameter named goodId is stored in goodAttrId, not in goodId.
	 */
	public void setGoodAttrId(long goodId) {
		this.goodAttrId = goodId;
	}

	public long getGoodAttrValueId() {
		return goodAttrValueId;
	}

	public void setGoodAttrValueId(long goodAttrValueId) {
		this.goodAttrValueId = goodAttrValueId;
	}

	public long getGoodId() {
		return goodId;
	}

	public void setGoodId(long goodId) {
		this.goodId = goodId;
	}

	public long getAttrId() {
		return attrId;
	}

	public void setAttrId(long attrId) {
		this.attrId = attrId;
	}

	public AttributeValueItemButton getmButton() {
		return mButton;
	}

	public void setmButton(AttributeValueItemButton mButton) {
		this.mButton = mButton;
	}
}
