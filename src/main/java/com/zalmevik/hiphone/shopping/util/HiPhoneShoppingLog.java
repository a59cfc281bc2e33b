/*
 * Writes messages under the single tag "shopping" as "head==>info", each at its own level, and
 * only when Log.isLoggable allows that level for the tag.
 */
package com.zalmevik.hiphone.shopping.util;

import android.util.Log;

public class HiPhoneShoppingLog {

    private static final String TAG = "shopping";

    public static void w(String head, String info) {
        // isLoggable defaults to INFO and above for a tag, so warnings, info and errors are
        // written by default while d stays silent unless the tag's log level is lowered through a
        // system property.
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, head + "==>" + info);
        }
    }

    public static void d(String head, String info) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, head + "==>" + info);
        }
    }

    public static void i(String head, String info) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, head + "==>" + info);
        }
    }

    public static void e(String head, String info) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, head + "==>" + info);
        }
    }

}
