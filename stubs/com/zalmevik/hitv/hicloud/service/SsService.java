/*
 * Stand-in for the hicloud SDK's SsService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class SsService {

	private final HiSDKInfo info;

	private SsService(HiSDKInfo info) {
		this.info = info;
	}

	public static SsService getService(HiSDKInfo info) {
		return new SsService(info);
	}
}
