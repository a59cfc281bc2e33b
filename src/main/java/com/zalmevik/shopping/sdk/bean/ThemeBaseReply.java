package com.zalmevik.shopping.sdk.bean;

/**
 * Base of every shop reply: the server's resultCode (0 = success), its error (null when there is
 * none) and, for XML replies, the resultCode text as status. A reply made locally for a failed
 * request keeps the default resultCode -1, so screens that test resultCode == 0 see the failure.
 */
public class ThemeBaseReply extends BaseInfo {
	private static final long serialVersionUID = 1L;

	private int resultCode = -1;
	private String status;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
