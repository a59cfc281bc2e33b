/*
 * Requests a LuckyDrawStatusInfo from getLuckyDrawStatus on the manager held by the static
 * application instance, passing the first map.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.LuckyDrawStatusInfo;

import java.util.HashMap;

/**
 * 查看用户对该商品的抽奖状态获取抽奖商品的结束时间
 * 
 * 
 */
public class GetLuckyDrawStatusTask extends
		ChcaHttpTask {

	@Override
	protected LuckyDrawStatusInfo doInBackground(
			HashMap<String, String>... params) {
		// Both references are checked before use, so an unset application gives null, and maps
		// beyond the first are not read.
		return HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getLuckyDrawStatus(params[0]) : null;
	}

}
