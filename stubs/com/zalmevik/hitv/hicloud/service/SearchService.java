/*
 * Stand-in for the hicloud SDK's SearchService, which no registry serves: only the static getInstance that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class SearchService {

	private final HiSDKInfo info;

	private SearchService(HiSDKInfo info) {
		this.info = info;
	}

	public static SearchService getInstance(HiSDKInfo info) {
		return new SearchService(info);
	}
}
