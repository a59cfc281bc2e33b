package com.zalmevik.hitv.hicloud.bean.account;

/** Reply of the query for an account's binding on a third-party platform. */
public class ThirdBindInfoReplay extends ReplyInfo {
	private static final long serialVersionUID = 1L;
	private String loginName;
	private String thirdUserId;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getThirdUserId() {
		return thirdUserId;
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}
}
