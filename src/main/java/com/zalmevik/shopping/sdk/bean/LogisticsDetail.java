/*
 * Serializable entry of three strings describing one logistics event, each one set and returned
 * unchanged.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class LogisticsDetail implements Serializable {

	private static final long serialVersionUID = -6080448218374795381L;
	
	/*物流信息时间*/
	private String reachTime;
	/*到达地址*/
	private String reachAddress;
	/*物流描述*/
	private String remark;
	
	/**
	 * reachTime is kept as a String and never parsed into a time, so its format is whatever the
	 * producer supplied.
	 */
	public String getReachTime() {
		return reachTime;
	}
	public String getReachAddress() {
		return reachAddress;
	}
	public String getRemark() {
		return remark;
	}
	public void setReachTime(String reachTime) {
		this.reachTime = reachTime;
	}
	public void setReachAddress(String reachAddress) {
		this.reachAddress = reachAddress;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
