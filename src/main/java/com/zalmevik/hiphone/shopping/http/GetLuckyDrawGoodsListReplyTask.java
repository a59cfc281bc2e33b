/*
 * Fetches a LuckyDrawGoodsListReply by handing the first parameter map to
 * getLuckyDrawGoodsListReply on the application-wide service manager.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoodsListReply;

import java.util.HashMap;

/**
 * 轮询查看指定抽奖商品的抽奖人数、中奖人员
 * 
 * 
 */
public class GetLuckyDrawGoodsListReplyTask extends
		ChcaHttpTask {

	@Override
	protected LuckyDrawGoodsListReply doInBackground(
			HashMap<String, String>... params) {
		// The && short-circuits, so params[0] is read only once sApp and its manager both exist;
		// otherwise the result is null.
		return HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getLuckyDrawGoodsListReply(params[0]) : null;
	}

}
