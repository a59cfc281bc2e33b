/*
 * Fetches the coupon count with the first parameter map through the service manager in the
 * background. The base class delivers the reply, or null when the application or the manager is
 * missing.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 获取优惠券数量
 */
public class GetCouponNumTask extends ChcaHttpTask {

    @Override
    protected ThemeBaseReply doInBackground(
            HashMap<String, String>... params) {
        return null != HiPhoneApplication.sApp ? (null != HiPhoneApplication.sApp.mHiTVShoppingServiceManager ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager.getCouponNum(params[0]) : null) : null;
    }

}
