/*
 * Fetches goods detail with the first parameter map via the service manager in the background. The
 * result reaches the handler through the base class, or is null when the application or the
 * manager is absent.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * Get good detail.
 */
public class GetGoodDetailTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getGoodDetail(params[0]) : null) : null;
    }

}
