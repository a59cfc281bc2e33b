package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the single-sign-on app authorisation: reply 0 hands out an app code to sign on with,
 * reply 2 means this device already holds a session, whose token and user come with it.
 */
public class AppCodeSSO extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String code;
	private String token;
	private int tokenExpireTime;
	private String refreshToken;
	private int refreshTokenExpiredTime;
	private String loginName;
	private int subscriberId;
	private int customerId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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

	public int getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	/** The session of a reply 2 as a sign-on reply. */
	public SignonReplyInfo toSignonReply() {
		SignonReplyInfo reply = new SignonReplyInfo();
		reply.setReply(getReply() == 2 ? 0 : getReply());
		reply.setError(getError());
		reply.setToken(token);
		reply.setTokenExpireTime(tokenExpireTime);
		reply.setRefreshToken(refreshToken);
		reply.setRefreshTokenExpiredTime(refreshTokenExpiredTime);
		reply.setLoginName(loginName);
		reply.setSubscriberId(subscriberId);
		reply.setCustomerId(customerId);
		return reply;
	}
}
