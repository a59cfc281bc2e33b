/*
 * Stand-in for the hicloud SDK's UpgradeService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class UpgradeService {

	private final HiSDKInfo info;

	private UpgradeService(HiSDKInfo info) {
		this.info = info;
	}

	public static UpgradeService getService(HiSDKInfo info) {
		return new UpgradeService(info);
	}
}
