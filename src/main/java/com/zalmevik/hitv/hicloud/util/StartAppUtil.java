/*
 * Turns a JSON startup description into an Android launch: the two-argument and three-argument
 * startApp overloads act on it, while startAppIntent returns the Intent instead. Startup types 1
 * to 3 are copied into a StartupInfo and handled by startApp(Context, StartupInfo) or
 * buildStartupIntent. Type 4 reads startupUrl as a JSON array of key/value entries that build an
 * Intent piece by piece. When the target package is not installed, the Intent is swapped for an
 * ACTION_VIEW details link carrying isAutoDownload. launchIntent then picks, from CheckTVType and
 * the current-silo sticky broadcast, between a direct startActivity and a SILO_SWITCH_EVENT
 * broadcast carrying a PendingIntent.
 */
package com.zalmevik.hitv.hicloud.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转应用工具
 */
public class StartAppUtil {
	/**
	 * Text of every failure Toast in this class.
	 */
	static String failureMessage = "暂时无法跳转应用";
	/**
	 * 跳转应用
	 * @param context
	 * @param json
	 */
	public static void startApp(Context context, String json){
		// Passes isValid true, so a type-4 launch goes through launchIntent and its TV-specific
		// handling.
		startApp(context, json, true);
	}
	
	/**
	 * 跳转应用
	 * @param context
	 * @param json
	 * @param isValid true 时按电视类型处理跳转, false 时直接启动
	 */
	public static void startApp(Context context, String json, boolean isValid) {
		JSONObject item = null;
		// A parse failure leaves item null, so startupType stays 0 and the default branch shows
		// the failure Toast.
		try {
			item = new JSONObject(json);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		int startupType = 0;
		String startupUrl = null;
		String packageName = null;
		if (item != null) {
			// optInt gives 0 and optString gives "" for missing keys, so packageName is "" rather
			// than null when absent.
			startupType = item.optInt("startupType");
			startupUrl = item.optString("startupUrl");
			packageName = item.optString("packageName");
		}
		Intent intent = null;
		switch (startupType) {
		case 1:
		case 2:
		case 3:
			// item is non-null here, because a nonzero startupType can only come from a parsed
			// object.
			StartupInfo startupInfo = new StartupInfo();
			startupInfo.setStartupType(startupType);
			startupInfo.setStartupCommand(item.optString("startupCommand"));
			startupInfo.setStartupUrl(item.optString("startupUrl"));
			startupInfo.setPackageName(item.optString("packageName"));
			startApp(context, startupInfo);
			break;
		case 4:
			intent = new Intent();

			JSONArray jsonArray = null;
			// For type 4, startupUrl holds a JSON array such as
			// [{"key":"startupType","value":3},{"key":"packageName","value":"a.b"}].
			if (!TextUtils.isEmpty(startupUrl)) {
				try {
					jsonArray = new JSONArray(startupUrl);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}

			// An empty or unparsable array falls through to the plain launch intent of the
			// top-level packageName.
			if (jsonArray != null && jsonArray.length() > 0) {// 是否有参数
				// setFlags replaces all flags, so a later intentFlags entry discards this NEW_TASK
				// flag.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				int intentType = 0;
				Bundle bundle = new Bundle();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject entry = null;
					try {
						entry = jsonArray.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					if (entry == null) {
						continue;
					}
					String key = entry.optString("key");

					// Entries apply in array order, so className pairs with whichever packageName
					// is current; if className comes before a packageName entry, the top-level
					// packageName is used.
					if (key.equals("startupType")) {
						intentType = entry.optInt("value");
					} else if (key.equals("packageName")) {
						packageName = entry.optString("value");
					} else if (key.equals("action")) {
						intent.setAction(entry.optString("value"));
					} else if (key.equals("className")) {
						intent.setClassName(packageName, entry.optString("value"));
					} else if (key.equals("intentType")) {
						intent.setType(entry.optString("value"));
					} else if (key.equals("category")) {
						intent.addCategory(entry.optString("value"));
					} else if (key.equals("intentFlags")) {
						intent.setFlags(entry.optInt("value"));
					} else if (key.equals("uri")) {
						intent.setData(Uri.parse(entry.optString("value")));
					} else {
						// Any other key becomes an extra typed by its "type" field; entries with
						// an unlisted type are dropped.
						String type = entry.optString("type");
						if (type.equals("String")) {
							bundle.putString(key, entry.optString("value"));
						} else if (type.equals("int")) {
							bundle.putInt(key, entry.optInt("value"));
						} else if (type.equals("long")) {
							bundle.putLong(key, entry.optLong("value"));
						} else if (type.equals("boolean")) {
							bundle.putBoolean(key, entry.optBoolean("value"));
						} else if (type.equals("double")) {
							bundle.putDouble(key, entry.optDouble("value"));
						}
					}
				}

				// With intentType 0 or any unlisted value, the built Intent is kept but the bundle
				// of extras is never attached.
				switch (intentType) {// 按照intent请求
				case 1:
					if (bundle != null) {
						intent.putExtras(bundle);
					}
					break;
				case 2:// 按照广播请求
					intent = new Intent(intent).putExtras(bundle);
					context.sendBroadcast(intent);
					intent = null;
					break;
				case 3:// 按照activity请求
					// With an empty packageName the switch simply ends, keeping the Intent built
					// from the entries.
					if (!TextUtils.isEmpty(packageName)) {
						// getLaunchIntentForPackage returns null when the package has no launcher
						// activity.
						intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						break;
					}
				}
			} else if (!TextUtils.isEmpty(packageName)) {
				intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			}
			// isValid true routes through launchIntent; false does only the install check here and
			// starts the activity directly.
			if (isValid) {
				launchIntent(context, intent, packageName);
			} else {
				if(!checkPackageInfo(context, packageName)) {
					// isAutoDownload is 1 here and in launchIntent, but 0 in startAppIntent.
					String url = "himarket://details?id=" + packageName + "&isAutoDownload=1";
					Intent silentIntent = new Intent(Intent.ACTION_VIEW);
					silentIntent.setData(Uri.parse(url));
					intent = silentIntent;
				}
				
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	/**
	 * 跳转应用,返回Intent
	 * @param context
	 * @param json
	 */
	public static Intent startAppIntent(Context context, String json) {
		// Repeats the parsing of startApp but returns the Intent without launching it; bad JSON or
		// an unknown type yields null.
		JSONObject item = null;
		try {
			item = new JSONObject(json);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		int startupType = 0;
		String startupUrl = null;
		String packageName = null;
		if (item != null) {
			startupType = item.optInt("startupType");
			startupUrl = item.optString("startupUrl");
			packageName = item.optString("packageName");
		}
		Intent intent = null;
		switch (startupType) {
		case 1:
		case 2:
		case 3:
			StartupInfo startupInfo = new StartupInfo();
			startupInfo.setStartupType(startupType);
			startupInfo.setStartupCommand(item.optString("startupCommand"));
			startupInfo.setStartupUrl(item.optString("startupUrl"));
			startupInfo.setPackageName(item.optString("packageName"));
			// buildStartupIntent itself may return null, for example for type 1 with no package
			// name.
			return buildStartupIntent(context, startupInfo);
		case 4:
			intent = new Intent();

			JSONArray jsonArray = null;
			if (!TextUtils.isEmpty(startupUrl)) {
				try {
					jsonArray = new JSONArray(startupUrl);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}

			if (jsonArray != null && jsonArray.length() > 0) {// 是否有参数
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				int intentType = 0;
				Bundle bundle = new Bundle();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject entry = null;
					try {
						entry = jsonArray.getJSONObject(i);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					if (entry == null) {
						continue;
					}
					String key = entry.optString("key");

					if (key.equals("startupType")) {
						intentType = entry.optInt("value");
					} else if (key.equals("packageName")) {
						packageName = entry.optString("value");
					} else if (key.equals("action")) {
						intent.setAction(entry.optString("value"));
					} else if (key.equals("className")) {
						intent.setClassName(packageName, entry.optString("value"));
					} else if (key.equals("intentType")) {
						intent.setType(entry.optString("value"));
					} else if (key.equals("category")) {
						intent.addCategory(entry.optString("value"));
					} else if (key.equals("intentFlags")) {
						intent.setFlags(entry.optInt("value"));
					} else if (key.equals("uri")) {
						intent.setData(Uri.parse(entry.optString("value")));
					} else {
						String type = entry.optString("type");
						if (type.equals("String")) {
							bundle.putString(key, entry.optString("value"));
						} else if (type.equals("int")) {
							bundle.putInt(key, entry.optInt("value"));
						} else if (type.equals("long")) {
							bundle.putLong(key, entry.optLong("value"));
						} else if (type.equals("boolean")) {
							bundle.putBoolean(key, entry.optBoolean("value"));
						} else if (type.equals("double")) {
							bundle.putDouble(key, entry.optDouble("value"));
						}
					}
				}

				switch (intentType) {// 按照intent请求
				case 1:
					if (bundle != null) {
						intent.putExtras(bundle);
					}
					break;
				case 2:// 按照广播请求
					// Returned before the install check below, so a broadcast Intent is never
					// replaced by the details link.
					intent = new Intent(intent);
					intent.putExtras(bundle);
					return intent;
				case 3:// 按照activity请求
					if (!TextUtils.isEmpty(packageName)) {
						intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						break;
					}
				}
			} else if (!TextUtils.isEmpty(packageName)) {
				intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			}
			// An empty packageName also fails this check, so a type-4 item without any package
			// name returns the details link.
			if(!checkPackageInfo(context, packageName)) {
				String url = "himarket://details?id=" + packageName + "&isAutoDownload=0";
				Intent silentIntent = new Intent(Intent.ACTION_VIEW);
				silentIntent.setData(Uri.parse(url));
				intent = silentIntent;
			}

			return intent;
		default:
			// Unknown or missing types are logged with the raw JSON and give null.
			Log.e("startAppIntent", "param="+json);
			break;
		}
		return null;
	}

	/**
	 * Launches an already parsed StartupInfo; a null argument only shows the failure Toast.
	 */
	public static void startApp(Context context, StartupInfo startupInfo) {
		Intent localIntent;
		if (startupInfo != null) {
			localIntent = new Intent();
			JSONObject param = null;
			try {
				// Only a broadcast start (type 2) carries its extras as JSON in the address.
				param = startupInfo.getStartupType() == 2 ? new JSONObject(startupInfo.getStartupUrl()) : null;
			} catch (Exception e) {
				e.printStackTrace();
				// Execution continues after this Toast, so a type-2 broadcast is still sent, just
				// without extras.
				Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
			}
			switch (startupInfo.getStartupType()) {
			case 1:
				// The startup command is used as the activity class name; with an empty package
				// name localIntent stays a bare Intent, which launchIntent then replaces with the
				// details link because the install check fails on "".
				try {
					if (!TextUtils.isEmpty(startupInfo.getPackageName())) {
						if (!TextUtils.isEmpty(startupInfo.getStartupCommand())) {
							localIntent.setComponent(new ComponentName(startupInfo.getPackageName(), startupInfo.getStartupCommand()));
							break;
						}
						// A null result here reaches launchIntent and, for an installed package,
						// ends in the failure Toast.
						localIntent = context.getPackageManager().getLaunchIntentForPackage(startupInfo.getPackageName());
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				Intent intent = new Intent();
				try {
					intent.setAction(startupInfo.getStartupCommand());
					Bundle bundle = new Bundle();
					if (param != null) {
						Iterator<String> it = param.keys();
						while (it != null && it.hasNext()) {
							String key = it.next();
							// Every value is stored as a string; for {"id":5} the extra "id" holds
							// "5".
							bundle.putString(key, param.getString(key));
						}
					}
					intent.putExtras(bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				context.sendBroadcast(intent);
				// Returns without launchIntent, so broadcasts skip both the install check and the
				// TV-specific handling.
				return;
			case 3:
				// For type 3 the command is the action and the optional startupUrl becomes the
				// data URI.
				localIntent.setAction(startupInfo.getStartupCommand());
				if (!TextUtils.isEmpty(startupInfo.getStartupUrl())) {
					localIntent.setData(Uri.parse(startupInfo.getStartupUrl()));
				}
				break;
			default:
				break;
			}
			launchIntent(context, localIntent, startupInfo.getPackageName());
		} else {
			Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds the same Intents as startApp(Context, StartupInfo) without launching them or checking
	 * installation; it returns null for type 1 without a package name and for unlisted types, and
	 * for type 2 a JSON parse failure leaves an Intent carrying only the action.
	 */
	private static Intent buildStartupIntent(Context context, StartupInfo startupInfo) {
		Intent intent = new Intent();
		String packageName = startupInfo.getPackageName();
		String command = startupInfo.getStartupCommand();
		switch (startupInfo.getStartupType()) {
		case 1:
			if (TextUtils.isEmpty(packageName)) {
				return null;
			}
			if (!TextUtils.isEmpty(command)) {
				intent.setComponent(new ComponentName(packageName, command));
				return intent;
			}
			return context.getPackageManager().getLaunchIntentForPackage(packageName);
		case 2:
			intent.setAction(command);
			try {
				JSONObject param = new JSONObject(startupInfo.getStartupUrl());
				Iterator<String> it = param.keys();
				while (it.hasNext()) {
					String key = it.next();
					// Extras are added directly to the Intent as strings, matching the bundle
					// approach of startApp.
					intent.putExtra(key, param.getString(key));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return intent;
		case 3:
			intent.setAction(command);
			if (!TextUtils.isEmpty(startupInfo.getStartupUrl())) {
				intent.setData(Uri.parse(startupInfo.getStartupUrl()));
			}
			return intent;
		default:
			return null;
		}
	}

	private static void launchIntent (Context context, Intent localIntent, String packageName) {
		// Both the Intent and packageName are replaced, so the silo choice below sees the fixed
		// package name rather than the missing one.
		if(!checkPackageInfo(context, packageName)) {
			String url = "himarket://details?id=" + packageName + "&isAutoDownload=1";
			Intent silentIntent = new Intent(Intent.ACTION_VIEW);
			silentIntent.setData(Uri.parse(url));
			localIntent = silentIntent;
			packageName = "com.zalmevik.store.tv";
		}
		
		if (localIntent != null) {
			// On these four CheckTVType models, an empty current silo means a direct start;
			// otherwise a silo switch is requested by broadcast.
			if (CheckTVType.isVidda1() || CheckTVType.isVidda2()
					|| CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
				SDKUtil.log("test", "tv is vidaa 123");
				// getCurrentSilo returns null when no sticky broadcast exists, which isEmpty
				// treats like an empty name.
				if (TextUtils.isEmpty(getCurrentSilo(context))) {
					SDKUtil.log("test", "tv is vidaa 2");
					try {
						context.startActivity(localIntent);
					} catch (Exception e) {
						Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
					}
				} else {
					SDKUtil.log("test", "tv is not vidaa 2");
					SDKUtil.log("test", "packageName is " + packageName);
					String str = "AppCenter";
					// Silo name by package: "com.jamdeo.tv.vod" gives OnDemand, the game-center
					// package gives GameCenter except on models 1 and 2, and anything else,
					// including an empty name, stays AppCenter.
					if (!TextUtils.isEmpty(packageName)) {
						if (packageName.equalsIgnoreCase("com.jamdeo.tv.vod")) {
							str = "OnDemand";
						} else  {
							if (packageName.equalsIgnoreCase("com.zalmevik.tv.gamecenter")) {
								if (CheckTVType.isVidda1() || CheckTVType.isVidda2()) {
									str = "AppCenter";
								} else {
									str = "GameCenter";
								}
							} else {
								str = "AppCenter";
							}
						}
					}

					Intent localIntent1 = new Intent();
					localIntent1.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
					localIntent1.putExtra("silo_name", str);
					// Request code 0 is shared, so FLAG_UPDATE_CURRENT refreshes the extras of an
					// existing matching PendingIntent; FLAG_IMMUTABLE stops the receiver from
					// changing the wrapped Intent.
					localIntent1.putExtra("com.jamdeo.tv.common.SiloConstants.PendingIntent", PendingIntent.getActivity(context, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
					context.sendBroadcast(localIntent1);
				}
			} else if (CheckTVType.isVidda4()) {
				SDKUtil.log("test", "tv is vidaa 4");
				Intent localIntent1 = new Intent();
				localIntent1.setAction("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
				// Model 4 skips the current-silo check and uses the package name itself as the
				// silo name.
				localIntent1.putExtra("silo_name", packageName);
				localIntent1.putExtra("com.jamdeo.tv.common.SiloConstants.PendingIntent",
						PendingIntent.getActivity(context, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
				context.sendBroadcast(localIntent1);
			} else {
				SDKUtil.log("test", "tv is vision");
				try {
					context.startActivity(localIntent);
				} catch (Exception e) {
					Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * null or "" returns false without querying; GET_UNINSTALLED_PACKAGES also counts apps that
	 * were uninstalled with their data kept.
	 */
	public static boolean checkPackageInfo(Context mContext, String packageName) {
		boolean isInstall = false;
		if ((packageName != null) && (!"".equals(packageName))) {
			try {
				ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				// getApplicationInfo throws NameNotFoundException for a missing package rather
				// than returning null.
				isInstall = info == null ? false : true;
			} catch (PackageManager.NameNotFoundException e) {
				isInstall = false;
			}
		}
		return isInstall;
	}

	private static final String getCurrentSilo(Context context) {
		// Registering a null receiver only reads the last sticky broadcast for this action;
		// nothing stays registered, and the result is null when none has been sent.
		Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter("com.jamdeo.tv.systemui.CURRENT_SILO"));
		return intent != null ? intent.getStringExtra("jamdeo_current_silo") : null;
	}
}
