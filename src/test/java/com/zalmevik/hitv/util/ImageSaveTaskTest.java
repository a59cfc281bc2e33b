/*
 * Checks that ImageSaveTask writes its bitmap as a PNG at the given path only when checkStatus
 * allows it. The helper overrides checkStatus with a fixed answer, so both branches run on the
 * test thread through run(). Native graphics mode is used so that the PNG bytes and the decoded
 * pixels are real.
 */
package com.zalmevik.hitv.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveTaskTest {

	/**
	 * The anonymous subclass fixes checkStatus to room, so a test can choose whether the save goes
	 * ahead.
	 */
	static ImageSaveTask task(Bitmap bitmap, File file, final boolean room) {
		return new ImageSaveTask(bitmap, file.getPath()) {
			@Override
			public boolean checkStatus() {
				return room;
			}
		};
	}

	@Test
	public void savesTheBitmapAsPngOnlyWhenTheStatusAllows() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");

		task(bitmap, file, false).run();
		// With checkStatus false, nothing is written at the path.
		assertFalse(file.exists());

		task(bitmap, file, true).run();
		byte[] png = Files.readAllBytes(file.toPath());
		// These are the first four bytes of the PNG signature.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		Bitmap read = BitmapFactory.decodeFile(file.getPath());
		assertEquals(3, read.getWidth());
		// Pixel (2,1) is the bottom-right corner of the 3×2 bitmap; red there shows the erased
		// colour survived the write and the read back.
		assertEquals(Color.RED, read.getPixel(2, 1));
		// No ".tmp" file is left next to the saved image.
		assertFalse(new File(file.getPath() + ".tmp").exists());
	}
}
