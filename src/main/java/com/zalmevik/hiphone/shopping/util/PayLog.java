/*
 * Sends payment logs under the fixed tag "pay" and puts the caller's tag in front of each message;
 * each level writes only when Log.isLoggable allows that level for "pay".
 */
package com.zalmevik.hiphone.shopping.util;

import android.util.Log;

public class PayLog {
    private static final String TAG = "pay";

    public static void w(String tag, String txt) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, tag + "==>" + txt);
        }
    }

    public static void d(String tag, String txt) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, tag + "==>" + txt);
        }
    }

    public static void i(String tag, String txt) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, tag + "==>" + txt);
        }
    }

    public static void e(String tag, String txt) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, tag + "==>" + txt);
        }
    }

}
