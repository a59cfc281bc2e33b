package com.zalmevik.hitv.hicloud.account.global;

import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;

import java.util.HashMap;

/**
 * One sign-on with the app's key: authorises the app for a code, then signs on with it. An empty
 * login name and password sign on anonymously.
 */
public class SignonCall {
	private final String appKey;
	private final String appSecret;
	private final String loginName;
	private final String password;

	public SignonCall(String appKey, String appSecret, String loginName, String password) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.loginName = loginName;
		this.password = password;
	}

	/** The sign-on, one with reply 1 and the error when the app is refused, or null when unreachable. */
	public SignonInfo signon() {
		AccountService service = Global.getAccountService();
		AppCodeReply code = service.appAuth(appKey, appSecret);
		if (code == null) {
			return null;
		}
		SignonReplyInfo reply;
		if (code.getReply() != 0) {
			reply = new SignonReplyInfo();
			reply.setReply(code.getReply());
			reply.setError(code.getError());
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appCode", code.getCode());
			params.put("deviceId", Global.getDeviceId());
			params.put("loginName", loginName == null ? "" : loginName);
			params.put("password", password == null ? "" : password);
			reply = service.signon(params);
		}
		return SignonInfo.fromSignonReplyInfo(reply, loginName);
	}
}
