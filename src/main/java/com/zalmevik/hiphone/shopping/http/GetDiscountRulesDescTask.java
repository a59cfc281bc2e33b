/*
 * Fetches the discount rule description in the background. Any parameter maps passed in are
 * ignored, and the result is null when the application or the service manager is absent.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetDiscountRulesDescTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(
            HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getDiscountRulesDesc() : null) : null;
    }

}
