/*
 * Serializable line item for one good in a cart or purchase request: the good's id, its quantity,
 * unit price, an operation mode and the chosen attribute values.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

/*商品价格*/
public class CartGoodInfo implements Serializable{

	private static final long serialVersionUID = -4961914555087405781L;

	private long goodId; // 商品Id
	/**
	 * Kept as a float even though it is a count.
	 */
	private float number; // 商品数量，当使用多属性时number为null 或0
	/**
	 * A single-unit price. No total is computed in this class.
	 */
	private float price; // 单个商品价格
	/**
	 * Stored as given. The allowed codes are not checked here.
	 */
	private int oprMode; // 操作码，用来区分是加购物车还是直接购买
	private List<GoodAttr> goodAttrs; // 商品属性值

	public long getGoodId() {
		return goodId;
	}

	public float getNumber() {
		return number;
	}

	public float getPrice() {
		return price;
	}

	public List<GoodAttr> getGoodAttrs() {
		return goodAttrs;
	}

	public void setGoodId(long goodId) {
		this.goodId = goodId;
	}

	public void setNumber(float number) {
		this.number = number;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setGoodAttrs(List<GoodAttr> goodAttrs) {
		this.goodAttrs = goodAttrs;
	}

	public int getOprMode() {
		return oprMode;
	}

	public void setOprMode(int oprMode) {
		this.oprMode = oprMode;
	}
}
