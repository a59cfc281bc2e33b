/*
 * Reply of the coupon query: the ReplyInfo status plus the list of coupons, which is null until
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.util.List;

/** Reply of the coupon query. */
public class CouponInfoList extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private List<CouponInfo> couponList;

	public List<CouponInfo> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}
}
