/*
 * Forwards the first parameter map to receiveCoupon on the application-wide service manager and
 * returns the resulting ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 
 * 领取指定的优惠劵
 * 
 * 
 */

public class ReceiveCouponTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// Returns null while sApp or its manager is unset; any maps after the first are ignored.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.receiveCoupon(params[0]) : null);
	}

}
