/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service no registry serves. With no
 * payment service behind it, pay(orderInfo) pays nothing: it answers, in the SDK's result-string form
 * resultStatus={..};memo={..};result={..}, the status 4000 (payment failed), never 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	static final String STATUS_FAILED = "4000";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + STATUS_FAILED + "};memo={no payment service};result={}";
	}
}
