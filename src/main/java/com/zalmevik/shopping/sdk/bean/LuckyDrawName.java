/*
 * Serializable holder of one winner entry: login name, nickname and phone, the prize name with its
 * int type, and addDate as a long.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A winner on a lucky draw's list.
 */
public class LuckyDrawName implements Serializable {
	private static final long serialVersionUID = 1L;

	private String loginName;
	private String mobilePhone;
	private String prizeName;
	private String nickName;
	private int prizeType;
	/**
	 * A plain long whose unit this class does not fix; 0 when unset.
	 */
	private long addDate;

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPrizeType(int prizeType) {
		this.prizeType = prizeType;
	}

	public void setAddDate(long addDate) {
		this.addDate = addDate;
	}
}
