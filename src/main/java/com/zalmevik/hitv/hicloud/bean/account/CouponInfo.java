/*
 * Plain serializable holder of one coupon's status, value, validity dates and two description
 * texts, with a getter and setter for each and no other logic.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * A customer's coupon. couponStatus as the coupon screen sorts it: 2 not used, 5 used, 9 out of
 * date. The dates are yyyyMMdd strings.
 */
public class CouponInfo implements Serializable {
	/**
	 * A fixed value keeps serialized instances readable as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 1L;
	private int couponStatus;
	/**
	 * A float, so a value such as 0.1 is held only approximately.
	 */
	private float couponValue;
	/**
	 * The dates are plain strings; nothing here checks their format.
	 */
	private String validStartDate;
	private String validEndDate;
	private String couponUseDesc;
	private String couponUseRangeDesc;

	public int getCouponStatus() {
		return couponStatus;
	}

	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

	public float getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(float couponValue) {
		this.couponValue = couponValue;
	}

	public String getValidStartDate() {
		return validStartDate;
	}

	public void setValidStartDate(String validStartDate) {
		this.validStartDate = validStartDate;
	}

	public String getValidEndDate() {
		return validEndDate;
	}

	public void setValidEndDate(String validEndDate) {
		this.validEndDate = validEndDate;
	}

	public String getCouponUseDesc() {
		return couponUseDesc;
	}

	public void setCouponUseDesc(String couponUseDesc) {
		this.couponUseDesc = couponUseDesc;
	}

	public String getCouponUseRangeDesc() {
		return couponUseRangeDesc;
	}

	public void setCouponUseRangeDesc(String couponUseRangeDesc) {
		this.couponUseRangeDesc = couponUseRangeDesc;
	}
}
