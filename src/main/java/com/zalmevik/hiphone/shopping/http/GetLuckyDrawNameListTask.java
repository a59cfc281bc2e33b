/*
 * Returns a LuckyDrawNameListReply from getLuckyDrawNameList on the service manager reached
 * through the static HiPhoneApplication.sApp.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.LuckyDrawNameListReply;

import java.util.HashMap;

/**
 * @note 获取中奖用户名
 */

public class GetLuckyDrawNameListTask extends ChcaHttpTask {

	@Override
	protected LuckyDrawNameListReply doInBackground(
			HashMap<String, String>... params) {
		// Only params[0] is forwarded, and a missing application or manager yields null rather
		// than an exception.
		return HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getLuckyDrawNameList(params[0]) : null;
	}

}
