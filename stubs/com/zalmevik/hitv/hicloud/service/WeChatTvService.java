/*
 * Stand-in for the hicloud SDK's WeChatTvService, which no registry serves: only the static getInstance that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class WeChatTvService {

	private final HiSDKInfo info;

	private WeChatTvService(HiSDKInfo info) {
		this.info = info;
	}

	public static WeChatTvService getInstance(HiSDKInfo info) {
		return new WeChatTvService(info);
	}
}
