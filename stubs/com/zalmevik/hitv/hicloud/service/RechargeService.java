/*
 * Stand-in for the hicloud SDK's RechargeService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class RechargeService {

	private final HiSDKInfo info;

	private RechargeService(HiSDKInfo info) {
		this.info = info;
	}

	public static RechargeService getService(HiSDKInfo info) {
		return new RechargeService(info);
	}
}
