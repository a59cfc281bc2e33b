/*
 * Stand-in for the hicloud SDK's PartnerService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class PartnerService {

	private final HiSDKInfo info;

	private PartnerService(HiSDKInfo info) {
		this.info = info;
	}

	public static PartnerService getService(HiSDKInfo info) {
		return new PartnerService(info);
	}
}
