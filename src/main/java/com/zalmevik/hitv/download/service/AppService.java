package com.zalmevik.hitv.download.service;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reads facts about app packages for the download service.
 */
public class AppService {

	/** The versionCode of the APK at filePath, or null when the file is not a readable APK. */
	public String getVersionCodeFromApkFile(Context context, String filePath) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
		return info == null ? null : String.valueOf(info.versionCode);
	}
}
