/*
 * Adds a list of DiscountInfo entries to ThemeBaseReply; the list is not created here and stays
 * null until setDiscountInfos runs.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

/**
 * Reply of the coupon list.
 */
public class CouponListReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private List<DiscountInfo> discountInfos;

	public void setDiscountInfos(List<DiscountInfo> discountInfos) {
		this.discountInfos = discountInfos;
	}
}
