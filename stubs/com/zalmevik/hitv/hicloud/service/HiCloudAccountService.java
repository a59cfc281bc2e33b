/*
 * Stand-in for the hicloud SDK's HiCloudAccountService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class HiCloudAccountService {

	private final HiSDKInfo info;

	private HiCloudAccountService(HiSDKInfo info) {
		this.info = info;
	}

	public static HiCloudAccountService getService(HiSDKInfo info) {
		return new HiCloudAccountService(info);
	}
}
