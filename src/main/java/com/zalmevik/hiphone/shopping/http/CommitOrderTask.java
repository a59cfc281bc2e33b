/*
 * Commits an order from the first parameter map. The narrower CommitOrderReply return type means
 * the handler receives that type in msg.obj, or null when no service is available.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;

import java.util.HashMap;

/**
 * commit order
 */
public class CommitOrderTask extends ChcaHttpTask {

    @Override
    protected CommitOrderReply doInBackground(HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.commitOrder(params[0]) : null) : null;
    }

}
