/*
 * UI helpers: a short toast, and a crop of a bitmap to rounded corners.
 */
package com.zalmevik.hitv.hicloud.account.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.Toast;

public class ViewUtil {
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** The bitmap cut to a circle (rounded to half its shorter side), or null for null. */
	public static Bitmap toRoundCorner(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// A new ARGB_8888 bitmap of the same size is drawn into; the input bitmap is only read.
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, w, h);
		float radius = Math.min(w, h) / 2f;
		canvas.drawRoundRect(rect, radius, radius, paint);
		// SRC_IN keeps the source only where the rounded shape was drawn, so pixels outside it
		// stay transparent. For a 100x60 bitmap the radius is 30, which gives a pill shape; only a
		// square bitmap gives a circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
