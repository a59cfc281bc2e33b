package com.zalmevik.hitv.hicloud.account.global;

import com.zalmevik.hitv.hicloud.account.R;

/**
 * The text for an account service error code: the string error_code_CODE. Codes are digits; an
 * unknown code gives error_code_999, and anything else (no code, or a message put in its place
 * when the service could not be reached) gives error_code_netlost.
 */
public class ErrorcodeMap {
	public static int getErrorcode(String code) {
		if (code == null || !code.matches("\\d+")) {
			return R.string.error_code_netlost;
		}
		try {
			return R.string.class.getField("error_code_" + code).getInt(null);
		} catch (Exception e) {
			return R.string.error_code_999;
		}
	}
}
