/*
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), a payment service no registry serves: the
 * members util/PayUtils calls. Made by WXAPIFactory.createWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	/** Registers the app's WeChat id; true when WeChat accepted it. */
	boolean registerApp(String appId);

	/** Hands a request to WeChat; true when it was sent. */
	boolean sendReq(PayReq req);
}
