package com.zalmevik.hitv.hicloud.bean.account;

/** Reply of the app authorisation: reply 0 carries the app code to sign on with. */
public class AppCodeReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
