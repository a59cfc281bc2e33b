/*
 * Hands the first parameter map to returnGood on the service manager of HiPhoneApplication.sApp
 * and returns the ThemeBaseReply it produces.
 */
package com.zalmevik.hiphone.shopping.http;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import java.util.HashMap;

/**
 * 再订单管理模块申请退货 验证:订单号 验证内容: 请求退货里由    提交退货原因、联系电话、联系地址   构成
 */
public class ReturnGoodTask extends ChcaHttpTask {

	@Override
	protected ThemeBaseReply doInBackground(
			HashMap<String, String>... params) {
		// The short-circuit checks mean params[0] is read only when both sApp and its manager
		// exist; otherwise null is returned.
		return (HiPhoneApplication.sApp != null
				&& HiPhoneApplication.sApp.mHiTVShoppingServiceManager != null ? HiPhoneApplication.sApp.mHiTVShoppingServiceManager
				.returnGood(params[0]) : null);
	}
}
