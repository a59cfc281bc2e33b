/*
 * Stand-in for the hicloud SDK's HiCloudStorageService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class HiCloudStorageService {

	private final HiSDKInfo info;

	private HiCloudStorageService(HiSDKInfo info) {
		this.info = info;
	}

	public static HiCloudStorageService getService(HiSDKInfo info) {
		return new HiCloudStorageService(info);
	}
}
