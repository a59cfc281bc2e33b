/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils), which no registry serves: only what util/BitmapHelp
 * calls, the set-up of a loader with its disk cache folder, memory cache switch and default images. Nothing in
 * the app displays pictures through it (Glide does that).
 */
package com.lidroid.xutils;

import android.content.Context;

import java.io.File;

public class BitmapUtils {

	private final Context context;
	private final File diskCacheDir;
	private boolean memoryCacheEnabled = true;
	private int loadingImageResId;
	private int loadFailedImageResId;

	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context.getApplicationContext();
		this.diskCacheDir = new File(diskCachePath);
		if (!diskCacheDir.exists()) {
			diskCacheDir.mkdirs();
		}
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImageResId = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImageResId = resId;
		return this;
	}
}
