/*
 * Stand-in for the hicloud SDK's WgApiService, which no registry serves: only the static getInstance that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class WgApiService {

	private final HiSDKInfo info;

	private WgApiService(HiSDKInfo info) {
		this.info = info;
	}

	public static WgApiService getInstance(HiSDKInfo info) {
		return new WgApiService(info);
	}
}
