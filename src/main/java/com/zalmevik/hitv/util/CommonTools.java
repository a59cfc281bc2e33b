package com.zalmevik.hitv.util;

public class CommonTools {

	/** True for null, "" and blank text. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
