/*
 * Commits the cart using the first parameter map through the service manager in the background. A
 * missing application or manager yields null, and the base class delivers the result.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

public class CommitCartTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(HashMap<String, String>... condition) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.commitCart(condition[0]) : null) : null;
    }

}
