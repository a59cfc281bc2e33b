/*
 * Stand-in for the hicloud SDK's LauncherService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class LauncherService {

	private final HiSDKInfo info;

	private LauncherService(HiSDKInfo info) {
		this.info = info;
	}

	public static LauncherService getService(HiSDKInfo info) {
		return new LauncherService(info);
	}
}
