/*
 * Small helpers of the cloud SDK: blank checks, debug logs under one tag, stack traces as text,
 * whole streams read into strings, and URL and locale text in the form the servers take.
 */
package com.zalmevik.hitv.hicloud.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class SDKUtil {

	private static final String TAG = "HiCloudSDK";

	public static boolean isEmpty(String str) {
		// TextUtils.isEmpty covers null and ""; the trimmed check also makes whitespace-only text
		// empty, so "  " gives true.
		return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
	}

	public static void log(String head, String info) {
		Log.d(TAG, head + "==>" + info);
	}

	public static String getExceptionInfo(Exception e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static String readStream(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		// read returns -1 only at end of stream, so the loop drains it fully; the stream is not
		// closed here and the caller still owns it.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// A null or empty charset falls back to UTF-8; an unknown name throws
		// UnsupportedEncodingException.
		return out.toString(TextUtils.isEmpty(charset) ? "UTF-8" : charset);
	}

	/** A URL as HttpGet takes it: trimmed, with spaces escaped. */
	public static String formatUrl(String url) {
		return url == null ? null : url.trim().replace(" ", "%20");
	}

	/** The device's language as the servers take it, such as "zh_CN". */
	public static String getLocaleLanguage() {
		Locale locale = Locale.getDefault();
		// An empty country still gets the underscore, e.g. "en_".
		return locale.getLanguage() + "_" + locale.getCountry();
	}
}
