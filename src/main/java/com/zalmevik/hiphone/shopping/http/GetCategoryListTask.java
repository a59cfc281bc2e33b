/*
 * Fetches the category list with the first parameter map via the service manager off the main
 * thread. It yields null if the application or the manager is null.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetCategoryListTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getCategoryList(params[0]) : null) : null;
    }

}
