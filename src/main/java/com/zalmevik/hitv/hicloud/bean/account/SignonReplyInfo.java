/*
 * Reply of a sign-on. On top of the ReplyInfo status it carries the session token and the refresh
 * token, each with its expiry time, along with the login name and the subscriber and customer ids.
 * AppCodeSSO extends it and copies these fields across in toSignonReply. SignonInfo wraps it and
 * reads its refresh token.
 */
package com.zalmevik.hitv.hicloud.bean.account;

public class SignonReplyInfo extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String token;
	private int tokenExpireTime;
	private String refreshToken;
	private int refreshTokenExpiredTime;
	private String loginName;
	/**
	 * An Integer, so it stays null when no subscriber id was set, while the int customerId
	 * defaults to 0.
	 */
	private Integer subscriberId;
	private int customerId;
	private int flag;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getTokenExpireTime() {
		return tokenExpireTime;
	}

	public void setTokenExpireTime(int tokenExpireTime) {
		this.tokenExpireTime = tokenExpireTime;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public int getRefreshTokenExpiredTime() {
		return refreshTokenExpiredTime;
	}

	public void setRefreshTokenExpiredTime(int refreshTokenExpiredTime) {
		this.refreshTokenExpiredTime = refreshTokenExpiredTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Integer subscriberId) {
		this.subscriberId = subscriberId;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
