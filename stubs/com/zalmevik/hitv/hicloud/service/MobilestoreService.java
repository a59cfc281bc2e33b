/*
 * Stand-in for the hicloud SDK's MobilestoreService, which no registry serves: only the static getInstance that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class MobilestoreService {

	private final HiSDKInfo info;

	private MobilestoreService(HiSDKInfo info) {
		this.info = info;
	}

	public static MobilestoreService getInstance(HiSDKInfo info) {
		return new MobilestoreService(info);
	}
}
