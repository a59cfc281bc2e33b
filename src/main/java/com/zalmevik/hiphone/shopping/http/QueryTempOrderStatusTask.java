/*
 * Obtains a TemporderstatusReply from queryTempOrderStatus on the shared service manager,
 * forwarding the first parameter map.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;

import java.util.HashMap;

/**
 * 查看支付二维码终钠状态
 */
public class QueryTempOrderStatusTask extends
		ChcaHttpTask {

	@Override
	protected TemporderstatusReply doInBackground(
			HashMap<String, String>... params) {
		// Both references are null-checked first, so an unset application yields null and the map
		// array is left unread.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.queryTempOrderStatus(params[0]) : null);
	}

}
