package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * What the shop service sends with every request: the sign-on token, the language, the server's host
 * and the protocol version.
 */
public class HiShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String token;
	private String languageId;
	private String domainName;
	private String version;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getVersion() {
		return version;
	}
}
