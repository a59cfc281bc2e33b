/*
 * Cart entry that adds a cart id, a quantity, a last-update time and the chosen GoodAttr values to
 * BaseContentInfo. It orders itself by lastUpdatedDate in compareTo, so a sorted list of entries
 * runs from oldest to newest.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class CartContentInfo extends BaseContentInfo implements Comparable<CartContentInfo>{
	/**
	 * Separate from the base class's value. Either one changing breaks reading of older serialized
	 * cart entries.
	 */
	private static final long serialVersionUID = 1983136768618818028L;
	private long cartId;
	private int cartNum; // 购物车中一种没询价多少个
	/**
	 * Defaults to 0, so an entry that never got a date sorts before every entry that has a
	 * positive date.
	 */
	private long lastUpdatedDate = 0;
	private List<GoodAttr> goodAttrs; // 商品属性值

	public int getCartNum() {
		return cartNum;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	public long getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(long lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public List<GoodAttr> getGoodAttrs() {
		return goodAttrs;
	}

	public void setGoodAttrs(List<GoodAttr> goodAttrs) {
		this.goodAttrs = goodAttrs;
	}

	/**
	 * A static accessor that returns this class's serialVersionUID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getCartId() {
		return cartId;
	}

	public void setCartId(long cartId) {
		this.cartId = cartId;
	}

	
	/**
	 * Sorts in ascending lastUpdatedDate, so the newest entry ends last. For example, 200 against
	 * 100 returns 1. Equal dates return 0. A null
	 * argument leaves the result at 0.
	 */
	@Override
	public int compareTo(CartContentInfo another) {
		int result = 0;
		try {
			// Compares with > and < instead of subtracting, so long dates that are far apart
			// cannot overflow into the wrong sign.
			if (this.lastUpdatedDate > another.getLastUpdatedDate()) {
				result = 1;
			} else if (this.lastUpdatedDate < another.getLastUpdatedDate()) {
				result = -1;
			}
		} catch (Exception e) {
		}
		return result;
	}


}
