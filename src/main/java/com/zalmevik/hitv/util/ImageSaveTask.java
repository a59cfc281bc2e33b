/*
 * Saves a Bitmap to a file path as PNG on whatever thread runs this Runnable. A subclass decides
 * through checkStatus whether the save may go ahead. The image is written to a ".tmp" file beside
 * the target and then renamed to the target name.
 */
package com.zalmevik.hitv.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageSaveTask implements Runnable {
	String fileName;
	Bitmap bitmap;

	public ImageSaveTask(Bitmap image, String file) {
		fileName = file;
		bitmap = image;
	}

	/**
	 * Called after the null and empty checks and before any file is touched. Returning false skips
	 * the save entirely.
	 */
	public abstract boolean checkStatus();

	@Override
	public void run() {
		saveBitmapToFile(bitmap, fileName);
    }
	private void saveBitmapToFile(Bitmap bitmap, String filename) {
		if (bitmap == null || TextUtils.isEmpty(filename)) {
			HiLog.w("trying to save null bitmap");
			return;
		}
		if (!checkStatus()) {
			HiLog.w("Low free space onsd, do not cache " + filename);
			return;
		}
		File file = new File(filename);
		OutputStream out = null;
		try {
			// Any existing file at the target path is deleted before the new image is written.
			if (file.exists()) {
				file.delete();
            }
			// write to a temporary file first, then rename it into place
			File tmpFile = new File(filename + ".tmp");
			out = new FileOutputStream(tmpFile);
			if (bitmap.isRecycled()) {
				return;
			}
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				HiLog.w("Image saved failed!");
				tmpFile.delete();
				return;
			}
            tmpFile.renameTo(new File(filename));
			HiLog.i("Image saved.");
		} catch (Exception e) {
			HiLog.w("Image saved failed! FileNotFoundException");
		} finally {
			// Runs on every path after the stream has opened, including the early returns, so the
			// stream is always closed.
			if (out != null) {
				try {
					out.flush();
					out.close();
                } catch (IOException e) {
					e.printStackTrace();
                }
            }
        }
    }
}
