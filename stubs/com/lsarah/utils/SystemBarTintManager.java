/*
 * Stand-in for com.lsarah.utils.SystemBarTintManager, a helper no registry serves: its static
 * setContentView(Activity, layoutResId, statusBarColor) sets an activity's content view and tints the status bar
 * in the given colour, handing the tint on to com.readystatesoftware.systembartint.SystemBarTintManager; the
 * content view's root is padded by the status bar's height, so the page starts below the translucent bar.
 */
package com.lsarah.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class SystemBarTintManager {

	public static void setContentView(Activity activity, int layoutResId, int statusBarColor) {
		boolean translucent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (translucent) {
			// the tint view of the served manager shows only behind a translucent status bar
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		activity.setContentView(layoutResId);
		if (!translucent) {
			return;
		}
		com.readystatesoftware.systembartint.SystemBarTintManager tint =
				new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
		tint.setStatusBarTintEnabled(true);
		tint.setStatusBarTintColor(statusBarColor);
		// keep the layout below the status bar: its root is padded by the bar's height
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View root = content.getChildAt(0);
		if (root != null) {
			root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + tint.getConfig().getStatusBarHeight(),
					root.getPaddingRight(), root.getPaddingBottom());
		}
	}
}
