package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Reply of the single-sign-on app authorisation: reply 0 hands out an app code to sign on with,
 * reply 2 means this device already holds a session, whose token and user come with it.
 */
public class AppCodeSSO extends SignonReplyInfo {
	private static final long serialVersionUID = 1L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** The session of a reply 2 as a sign-on reply. */
	public SignonReplyInfo toSignonReply() {
		SignonReplyInfo reply = new SignonReplyInfo();
		reply.setReply(getReply() == 2 ? 0 : getReply());
		reply.setError(getError());
		reply.setToken(getToken());
		reply.setTokenExpireTime(getTokenExpireTime());
		reply.setRefreshToken(getRefreshToken());
		reply.setRefreshTokenExpiredTime(getRefreshTokenExpiredTime());
		reply.setLoginName(getLoginName());
		reply.setSubscriberId(getSubscriberId());
		reply.setCustomerId(getCustomerId());
		return reply;
	}
}
