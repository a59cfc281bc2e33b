package com.zalmevik.hiphone.shopping;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;

/**
 * The app's HiPhoneApplication as the tests' default application (robolectric.properties). Robolectric makes a
 * new application for each test in one JVM, but Glide's set-up is process-wide: from the second test on,
 * HiPhoneApplication.onCreate's Glide.setup would refuse. This drops the earlier test's Glide first.
 */
public class TestHiPhoneApplication extends HiPhoneApplication {
	@Override
	public void onCreate() {
		try {
			Method tearDown = Glide.class.getDeclaredMethod("tearDown");
			tearDown.setAccessible(true);
			tearDown.invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
