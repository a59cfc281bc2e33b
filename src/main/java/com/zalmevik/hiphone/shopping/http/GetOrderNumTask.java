/*
 * Returns the ThemeBaseReply from getOrderNum on the shared service manager, given the first
 * parameter map.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetOrderNumTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Null when the application or manager is unset; otherwise at least one map must be
		// supplied.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getOrderNum(params[0]) : null);
	}

}
