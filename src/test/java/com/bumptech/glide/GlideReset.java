package com.bumptech.glide;

/** Test helper: Glide 3 refuses a second setup, and every test starts a new application that sets it up. */
public class GlideReset {
    public static void tearDown() {
        Glide.tearDown();
    }
}
