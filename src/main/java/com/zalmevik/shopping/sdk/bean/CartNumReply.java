/*
 * Adds one int cart count to the ThemeBaseReply fields; it stays 0 until set.
 */
package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of shoppingportal/cartnums.
 */
public class CartNumReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private int cartNum;

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}
}
