/*
 * Forwards the first parameter map to getOrderLogisticsStatus on the shared service manager and
 * returns the resulting ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * @note 获取订单物流状态
 */

public class GetOrderStatusTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
		// A null sApp or manager makes the task return null instead of throwing, and only the
		// first map is used.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getOrderLogisticsStatus(params[0]) : null);
	}

}
