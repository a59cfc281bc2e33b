package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;

/**
 * What every hicloud service call carries: the service's domain and the sign-on token.
 */
public class HiSDKInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String domainName;
	private String token;

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
