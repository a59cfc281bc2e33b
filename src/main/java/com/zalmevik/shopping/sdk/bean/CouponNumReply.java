/*
 * Extends ThemeBaseReply with one int count, couponNum, which reads 0 until setCouponNum is
 * called.
 */
package com.zalmevik.shopping.sdk.bean;

public class CouponNumReply extends ThemeBaseReply {
	private static final long serialVersionUID = 3576834234860733290L;
	
	private int couponNum;

	public int getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}
	
}
