package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id the account service knows this device by: 32 hex digits, made once per install and kept in
 * the preferences.
 */
public class DeviceConfig {
	private static final String PREFS = "device_config";
	private static final String KEY_DEVICE_ID = "deviceId";

	public static synchronized String getPhoneDeviceId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString(KEY_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(KEY_DEVICE_ID, id).commit();
		}
		return id;
	}

	public static String getDeviceId(Context context) {
		return getPhoneDeviceId(context);
	}
}
