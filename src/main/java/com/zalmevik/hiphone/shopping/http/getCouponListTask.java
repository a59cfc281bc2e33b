/*
 * Calls getCouponList on the application-wide service manager and returns the ThemeBaseReply; the
 * caller's maps are not forwarded.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * 获取优惠卷列表
 * 
 * 
 */

public class getCouponListTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Because params is ignored, an empty argument list works here, and an unset sApp or
		// manager yields null.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getCouponList() : null);
	}

}
