/*
 * Calls register on the shared service manager and returns its ThemeBaseReply; no request data is
 * forwarded.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * 通过向商城服务器注册鉴权获取鉴权码 用户区分是否第一次通过本接口注册获得鉴权码
 * 
 */

public class RegisterTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// params is never read, so the task can be started without arguments, and a null sApp or
		// manager gives a null result.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.register() : null);
	}

}
