/*
 * Calls MergeCart on the shared service manager and returns its ThemeBaseReply; no request data
 * from the caller is forwarded.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * 登录后合并购物车并返回绑定结果
 * 
 * 
 */

public class MergeCartTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// The params argument is never read, so any maps passed in are ignored, and the result is
		// null when the manager is unavailable.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.MergeCart() : null);
	}

}
