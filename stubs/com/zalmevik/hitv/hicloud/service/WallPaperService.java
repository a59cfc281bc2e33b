/*
 * Stand-in for the hicloud SDK's WallPaperService, which no registry serves: only the static getInstance that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class WallPaperService {

	private final HiSDKInfo info;

	private WallPaperService(HiSDKInfo info) {
		this.info = info;
	}

	public static WallPaperService getInstance(HiSDKInfo info) {
		return new WallPaperService(info);
	}
}
