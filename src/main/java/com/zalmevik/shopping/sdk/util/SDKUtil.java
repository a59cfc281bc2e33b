package com.zalmevik.shopping.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Helpers of the shop's data layer: empty test, query-value encoding, ASCII-safe picture URLs and
 * the JSON form of request beans.
 */
public class SDKUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** URL-encodes a query value in UTF-8; null becomes "". */
	public static String toUTF_8(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** Percent-encodes (UTF-8) the non-ASCII characters and spaces of a URL; null stays null. */
	public static String toASCIIString(String url) {
		if (url == null) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		for (byte c : url.getBytes(StandardCharsets.UTF_8)) {
			if (c > 32 && c < 127) {
				b.append((char) c);
			} else {
				b.append(String.format("%%%02X", c & 0xff));
			}
		}
		return b.toString();
	}

	/**
	 * The JSON text of a bean or a list of beans: each bean an object of its fields (those of its
	 * superclasses too, static ones left out) under the field names, lists as arrays.
	 */
	public static String Bean2json(Object bean) {
		try {
			Object json = toJson(bean);
			return json == null ? null : json.toString();
		} catch (Exception e) {
			return null;
		}
	}

	private static Object toJson(Object o) throws JSONException, IllegalAccessException {
		if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean
				|| o instanceof Character) {
			return o == null ? null : o instanceof Character ? o.toString() : o;
		}
		if (o instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object e : (Collection<?>) o) {
				array.put(e == null ? JSONObject.NULL : toJson(e));
			}
			return array;
		}
		JSONObject obj = new JSONObject();
		for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || obj.has(f.getName())) {
					continue;
				}
				f.setAccessible(true);
				Object v = f.get(o);
				if (v != null) {
					obj.put(f.getName(), toJson(v));
				}
			}
		}
		return obj;
	}
}
