package com.zalmevik.hiphone.shopping.util;

import android.text.TextUtils;

/**
 * The result string the Alipay SDK's PayTask.pay returns, in the form
 * resultStatus={9000};memo={...};result={...}; only its status is read.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String prefix = "resultStatus={";
		for (String resultParam : rawResult.split(";")) {
			int end = resultParam.lastIndexOf("}");
			if (resultParam.startsWith(prefix) && end >= prefix.length()) {
				resultStatus = resultParam.substring(prefix.length(), end);
			}
		}
	}

	/** The status code: "9000" paid, "8000" being confirmed, anything else (or null) not paid. */
	public String getResultStatus() {
		return resultStatus;
	}
}
