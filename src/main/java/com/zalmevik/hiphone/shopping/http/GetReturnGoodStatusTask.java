/*
 * Queries getReturnGoodStatus on the application-wide service manager with the first parameter map
 * and returns its ThemeBaseReply.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 获取退货流程状态 :退货申请 给出退货申请 支持取消申请
 */
public class GetReturnGoodStatusTask extends
		ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(
			HashMap<String, String>... params) {
		// If sApp or mHiTVShoppingServiceManager is null, the result is null; params[0] is
		// evaluated only when both exist.
		return HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getReturnGoodStatus(params[0]) : null;
	}
}
