/*
 * Hands out one shared BitmapUtils that caches loaded images on disk under the app's files
 * directory, with memory caching turned off and the same placeholder drawable shown while loading
 * and on failure.
 */
package com.zalmevik.hiphone.shopping.util;

import android.content.Context;

import com.zalmevik.hiphone.shopping.R;
import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {

	private BitmapHelp() {
	}

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context app) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(app, app.getFilesDir()
					.getAbsolutePath() + "/cache");
		}
		// These settings run again on every call, so they reapply to the shared instance even
		// after a caller changes them.
		bitmapUtils.configMemoryCacheEnabled(false);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_pic);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_pic);

		return bitmapUtils;
	}
}
