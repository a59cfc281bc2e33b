/*
 * Produces a StartupPicturesReply by calling getStartPagerPics on the shared service manager with
 * the first parameter map.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;

import java.util.HashMap;

/**
 * 
 * @note 获取启动页图片
 */
public class GetStartPagerPicsTask extends ChcaHttpTask {
	@Override
	protected StartupPicturesReply doInBackground(HashMap<String, String>... params) {
		// Returns null, and makes no request, while the application or its manager is still unset.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.getStartPagerPics(params[0]) : null);
	}

}
