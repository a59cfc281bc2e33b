package com.zalmevik.hitv.logging;

import android.util.Log;

/**
 * Logs of the hitv parts, under tag "hitv" unless a tag is given.
 */
public class HiLog {

	private static final String TAG = "hitv";

	public static void i(String info) {
		Log.i(TAG, info);
	}

	public static void i(String tag, String info) {
		Log.i(tag, info);
	}

	/** level above 0 also logs the calling thread's name. */
	public static void i(String tag, String info, int level) {
		Log.i(tag, level > 0 ? "[" + Thread.currentThread().getName() + "] " + info : info);
	}

	public static void w(String info) {
		Log.w(TAG, info);
	}

	public static void d(String tag, String info) {
		Log.d(tag, info);
	}

	public static void e(String info) {
		Log.e(TAG, info);
	}
}
