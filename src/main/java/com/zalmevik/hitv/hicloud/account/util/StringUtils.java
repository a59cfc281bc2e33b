package com.zalmevik.hitv.hicloud.account.util;

public class StringUtils {
	/** True when str is non-empty and holds only ASCII letters and digits. */
	public static boolean isAlphaNumber(String str) {
		return str != null && str.matches("[A-Za-z0-9]+");
	}
}
