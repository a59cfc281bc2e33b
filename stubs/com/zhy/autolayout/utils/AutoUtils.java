/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout), which no registry serves: scales a size in pixels given
 * for the design screen (meta-data design_width / design_height in the manifest) to this screen. The callers hand
 * in no Context, so the running application is asked for the manifest and the display.
 */
package com.zhy.autolayout.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoUtils {

	private static final String KEY_DESIGN_WIDTH = "design_width";
	private static final String KEY_DESIGN_HEIGHT = "design_height";

	public static int getPercentWidthSize(int val) {
		Application app = currentApplication();
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		return (int) ((long) val * dm.widthPixels / designSize(app, KEY_DESIGN_WIDTH));
	}

	public static int getPercentHeightSize(int val) {
		Application app = currentApplication();
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		return (int) ((long) val * dm.heightPixels / designSize(app, KEY_DESIGN_HEIGHT));
	}

	private static int designSize(Application app, String key) {
		try {
			Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			int size = meta == null ? 0 : meta.getInt(key);
			if (size <= 0) {
				throw new IllegalStateException("meta-data " + key + " is missing in the manifest");
			}
			return size;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Application currentApplication() {
		try {
			return (Application) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no running application", e);
		}
	}
}
