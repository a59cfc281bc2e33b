/*
 * Stand-in for the hicloud SDK's MessageService, which no registry serves: only the static getService that
 * HiCloudServiceFactory calls; the cloud service itself is not rebuilt.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

public class MessageService {

	private final HiSDKInfo info;

	private MessageService(HiSDKInfo info) {
		this.info = info;
	}

	public static MessageService getService(HiSDKInfo info) {
		return new MessageService(info);
	}
}
