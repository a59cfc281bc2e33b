package com.zalmevik.hitv.hicloud.account.common;

import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;

/**
 * The account module's sign-on: the shop SDK's SignonInfo, which wraps the same reply, plus the
 * refresh token of that reply.
 */
public class SignonInfo extends com.zalmevik.shopping.sdk.bean.SignonInfo {
	private static final long serialVersionUID = 1L;

	public SignonInfo(SignonReplyInfo info, String name) {
		super(info, name);
	}

	public static SignonInfo fromSignonReplyInfo(SignonReplyInfo info, String name) {
		return info == null ? null : new SignonInfo(info, name);
	}

	public String getRefreshToken() {
		return getProxy().getRefreshToken();
	}

	public int getRefreshTokenExpiredTime() {
		return getProxy().getRefreshTokenExpiredTime();
	}
}
