/*
 * Stand-in for the hicloud SDK's FridgeService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class FridgeService {

	private final HiSDKInfo info;

	private FridgeService(HiSDKInfo info) {
		this.info = info;
	}

	public static FridgeService getService(HiSDKInfo info) {
		return new FridgeService(info);
	}
}
