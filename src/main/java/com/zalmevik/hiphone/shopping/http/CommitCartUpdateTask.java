/*
 * Sends a cart update built from the first parameter map to the service manager off the main
 * thread. It yields null when the application or the manager is missing.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class CommitCartUpdateTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... condition) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.commitCartUpdate(condition[0]) : null) : null;
    }

}
