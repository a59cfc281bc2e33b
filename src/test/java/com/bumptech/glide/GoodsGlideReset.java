package com.bumptech.glide;

/** Glide 3 refuses a second setup in one JVM, and every test makes a new application: this undoes it. */
public class GoodsGlideReset {
	public static void reset() {
		Glide.tearDown();
	}
}
