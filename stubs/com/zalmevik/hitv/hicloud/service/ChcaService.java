/*
 * Stand-in for the hicloud SDK's ChcaService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class ChcaService {

	private final HiSDKInfo info;

	private ChcaService(HiSDKInfo info) {
		this.info = info;
	}

	public static ChcaService getService(HiSDKInfo info) {
		return new ChcaService(info);
	}
}
