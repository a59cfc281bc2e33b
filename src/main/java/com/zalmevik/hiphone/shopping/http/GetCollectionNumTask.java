/*
 * Fetches the collection count using the first parameter map through the service manager in the
 * background. The result is null when the application instance or its manager is absent.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 获取收藏数量
 */
public class GetCollectionNumTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getCollectionNum(params[0]) : null) : null;
    }

}
