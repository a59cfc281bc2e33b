/*
 * Fetches the cart item count with the first parameter map via the service manager off the main
 * thread. The result is null if the application or the manager is unavailable.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 获取购物车数量
 */
public class GetCartNumTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(
            HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getCartNum(params[0]) : null) : null;
    }

}
