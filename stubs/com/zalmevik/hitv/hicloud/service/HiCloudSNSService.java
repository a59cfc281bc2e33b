/*
 * Stand-in for the hicloud SDK's HiCloudSNSService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class HiCloudSNSService {

	private final HiSDKInfo info;

	private HiCloudSNSService(HiSDKInfo info) {
		this.info = info;
	}

	public static HiCloudSNSService getService(HiSDKInfo info) {
		return new HiCloudSNSService(info);
	}
}
