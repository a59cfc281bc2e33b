/*
 * Delegates to getTopiccontent on the service manager of HiPhoneApplication.sApp with the first
 * map and returns the ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * @note 获取Topiccontent
 */

public class GetTopiccontentTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Both null checks run first, so an absent manager yields null and params[0] is not read.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getTopiccontent(params[0]) : null);
	}

}
