/*
 * Passes one parameter map to getKeywords on the shared service manager held by
 * HiPhoneApplication.sApp and hands back its ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * @note 获取关键字
 */

public class GetKeywordsTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Null when sApp or its manager is unset; maps after the first are ignored.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getKeywords(params[0]) : null);
	}

}
