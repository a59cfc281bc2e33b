/*
 * Tells whether the device has a connected network, judged from the ConnectivityManager's active
 * network.
 */
package com.zalmevik.hitv.hicloud.account.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/** True when the device has a connected network. */
	public static boolean isNetWorkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager and no active network both count as not connected, as does a null context
		// above.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
