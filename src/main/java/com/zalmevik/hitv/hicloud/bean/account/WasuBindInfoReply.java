package com.zalmevik.hitv.hicloud.bean.account;

/** Reply of binding an account to a Wasu TV account. */
public class WasuBindInfoReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String loginName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
