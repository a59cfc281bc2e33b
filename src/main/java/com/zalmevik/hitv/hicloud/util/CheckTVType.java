package com.zalmevik.hitv.hicloud.util;

import java.lang.reflect.Method;

/**
 * Which generation of the TV platform the app runs on, read from the system property
 * ro.tv.platform.version ("1", "2", "3", "3.5" or "4"). Phones and other devices lack it,
 * so every check answers false there.
 */
public class CheckTVType {

	private static final String PROPERTY = "ro.tv.platform.version";

	public static boolean isVidda1() {
		return "1".equals(getPlatformVersion());
	}

	public static boolean isVidda2() {
		return "2".equals(getPlatformVersion());
	}

	public static boolean isVidda3() {
		return "3".equals(getPlatformVersion());
	}

	public static boolean isVidda35() {
		return "3.5".equals(getPlatformVersion());
	}

	public static boolean isVidda4() {
		return "4".equals(getPlatformVersion());
	}

	private static String getPlatformVersion() {
		try {
			// android.os.SystemProperties is hidden from the SDK, hence the reflection.
			Class<?> properties = Class.forName("android.os.SystemProperties");
			Method get = properties.getMethod("get", String.class, String.class);
			return ((String) get.invoke(null, PROPERTY, "")).trim();
		} catch (Exception e) {
			return "";
		}
	}
}
