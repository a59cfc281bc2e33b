/*
 * Stand-in for the hicloud SDK's AdEngineService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class AdEngineService {

	private final HiSDKInfo info;

	private AdEngineService(HiSDKInfo info) {
		this.info = info;
	}

	public static AdEngineService getService(HiSDKInfo info) {
		return new AdEngineService(info);
	}
}
