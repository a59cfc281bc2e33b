/*
 * Forwards the first parameter map to getMenulist on the shared service manager and returns its
 * ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * @note 获取menuList
 */

public class GetMenuListTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// An unset application or manager makes this return null, and the map is read only after
		// both checks pass.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getMenulist(params[0]) : null);
	}

}
