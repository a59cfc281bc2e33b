/*
 * This is a DiscountInfo with no added fields or overrides, only its own serialVersionUID.
 */
package com.zalmevik.shopping.sdk.bean;

public class CouponInfo extends DiscountInfo {

	private static final long serialVersionUID = -6981403921066389583L;

}
