/*
 * Stand-in for the hicloud SDK's BaspService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class BaspService {

	private final HiSDKInfo info;

	private BaspService(HiSDKInfo info) {
		this.info = info;
	}

	public static BaspService getService(HiSDKInfo info) {
		return new BaspService(info);
	}
}
