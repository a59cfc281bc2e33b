/*
 * Loads the filtered list for the first parameter map through the service manager off the main
 * thread. It returns null when the application or the manager is null.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class GetFilterListTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(
            HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getFilterList(params[0]) : null) : null;
    }

}
