package com.zalmevik.hiphone.shopping;

import com.bumptech.glide.GlideReset;

/**
 * The app for the shop screen tests: HiPhoneApplication as it starts, after Glide is reset (Glide 3 refuses a
 * second setup, and tests of one run share its static state).
 */
public class ShopTestApp extends HiPhoneApplication {
    @Override
    public void onCreate() {
        GlideReset.tearDown();
        super.onCreate();
    }
}
