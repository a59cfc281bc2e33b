/*
 * Fetches the address list with the first parameter map through the service manager off the main
 * thread. The base class forwards the reply, or null when the application or the manager is
 * absent.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * get address list
 */
public class GetAddressListTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(
            HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getAddressInfolist(params[0]) : null) : null;
    }

}
