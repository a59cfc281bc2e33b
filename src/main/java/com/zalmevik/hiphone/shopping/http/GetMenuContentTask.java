/*
 * Delegates to getMenuContent on the application's shared service manager with the first parameter
 * map and returns the ThemeBaseReply it produces.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * @note 获取menucontent
 */

public class GetMenuContentTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Returns null without making the call when sApp or its manager is null.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getMenuContent(params[0]) : null);
	}

}
