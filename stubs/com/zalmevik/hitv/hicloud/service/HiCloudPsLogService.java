/*
 * Stand-in for the hicloud SDK's HiCloudPsLogService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class HiCloudPsLogService {

	private final HiSDKInfo info;

	private HiCloudPsLogService(HiSDKInfo info) {
		this.info = info;
	}

	public static HiCloudPsLogService getService(HiSDKInfo info) {
		return new HiCloudPsLogService(info);
	}
}
