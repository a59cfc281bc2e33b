/*
 * Calls getNavigationMenulist on the service manager owned by HiPhoneApplication.sApp with the
 * first map and returns the resulting ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * @note 获取getNavigationMenulist
 */

public class GetNavigationMenuListTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Null comes back whenever sApp or mHiTVShoppingServiceManager is missing; further maps in
		// params are ignored.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getNavigationMenulist(params[0]) : null);
	}

}
