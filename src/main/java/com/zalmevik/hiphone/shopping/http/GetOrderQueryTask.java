/*
 * Passes the first parameter map to getOrderQuery on the service manager of
 * HiPhoneApplication.sApp and returns the reply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetOrderQueryTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// If either reference is null, this short-circuits to a null result before params[0] is
		// read.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getOrderQuery(params[0]) : null);
	}

}
