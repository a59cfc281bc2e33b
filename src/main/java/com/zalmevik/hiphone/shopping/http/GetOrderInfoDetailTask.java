/*
 * Retrieves an OrderInfoReply by handing the first parameter map to getOrderInfoDetail on the
 * application-wide shopping service manager.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;

import java.util.HashMap;

/**
 * @note 获取订单详情
 */

public class GetOrderInfoDetailTask extends ChcaHttpTask {

	@Override
	protected OrderInfoReply doInBackground(HashMap<String, String>... params) {
		// Both sApp and its manager are null-checked first, so params[0] is touched only when the
		// call is made.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getOrderInfoDetail(params[0]) : null);
	}

}
