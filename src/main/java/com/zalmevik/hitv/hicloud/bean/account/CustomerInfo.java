/*
 * Serializable profile reply: the ReplyInfo status plus login name, nickname, gender, birth and
 * avatar, each with a getter and setter.
 */
package com.zalmevik.hitv.hicloud.bean.account;

/**
 * A customer's profile. gender: 0 female, 1 male, 2 secret, -1 not set; birth in seconds since the
 * epoch, 0 when not set.
 */
public class CustomerInfo extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String loginName;
	private String nickName;
	/**
	 * Starts at -1 so that a profile whose gender was never set reads as not set rather than as 0,
	 * female.
	 */
	private int gender = -1;
	/**
	 * Seconds, not milliseconds, so multiply by 1000 before building a java.util.Date from it.
	 */
	private long birth;
	private String picId;
	private String picUrl;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public long getBirth() {
		return birth;
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
