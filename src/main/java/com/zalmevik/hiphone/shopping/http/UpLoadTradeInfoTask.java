/*
 * Produces an UploadTradeInfoResult by passing the first parameter map to updateTradeInfo on the
 * shared service manager.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;

import java.util.HashMap;

/**
 * 上报交易信息给商城服务器
 */

public class UpLoadTradeInfoTask extends ChcaHttpTask {

	@Override
	protected UploadTradeInfoResult doInBackground(HashMap<String, String>... params) {
		// Null is returned instead of making the call when the application or its manager has not
		// been set.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.updateTradeInfo(params[0]) : null);
	}

}
