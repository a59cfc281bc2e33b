/*
 * Obtains a LuckyDrawResultInfo by forwarding the caller's first map to getLuckyDrawResultInfo on
 * the shared shopping service manager.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.LuckyDrawResultInfo;

import java.util.HashMap;

/**
 * 
 * 获取当前用户中奖结果
 */
public class GetLuckyDrawResultInfoTask extends
		ChcaHttpTask {

	@Override
	protected LuckyDrawResultInfo doInBackground(
			HashMap<String, String>... params) {
		// Null means sApp or mHiTVShoppingServiceManager is not set; when both are set, callers
		// must pass at least one map.
		return HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getLuckyDrawResultInfo(params[0]) : null;
	}

}
