/*
 * Stand-in for the hicloud SDK's OAuthService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class OAuthService {

	private final HiSDKInfo info;

	private OAuthService(HiSDKInfo info) {
		this.info = info;
	}

	public static OAuthService getService(HiSDKInfo info) {
		return new OAuthService(info);
	}
}
