/*
 * Loads category content for the first parameter map through the service manager in the
 * background. It returns null when the application or the manager is missing.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetCategoryContentTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getCategoryContent(params[0]) : null) : null;
    }

}
