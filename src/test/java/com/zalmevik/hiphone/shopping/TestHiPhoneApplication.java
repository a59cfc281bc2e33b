package com.zalmevik.hiphone.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's HiPhoneApplication as the tests' default application (robolectric.properties). Robolectric makes a
 * new application for each test in one JVM, but Glide's set-up is process-wide: from the second test on,
 * HiPhoneApplication.onCreate's Glide.setup would refuse. This drops the earlier test's Glide first.
 * <p>
 * Robolectric ends each test with the application's onTerminate. There the test's work is let end: until no
 * other thread is at the app's work (a request, its reply on the way, the shop server answering, a picture),
 * the main looper delivers what they post. So no reply of one test reaches its screens while the next test is set up.
 */
public class TestHiPhoneApplication extends HiPhoneApplication {
	private static final String[] WORK = {"com.zalmevik.", "phone.hitv.", "shopserver.", "android.os.AsyncTask",
			"com.bumptech.glide."};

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

	@Override
	public void onTerminate() {
		endWork();
		super.onTerminate();
	}

	/** Lets the test's work end (a test on another application calls it when it ends). */
	public static void endWork() {
		long end = System.currentTimeMillis() + 30000;
		String busy;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			busy = busyThread();
			if (busy == null) {
				// What the last replies started is looked at once more.
				shadowOf(Looper.getMainLooper()).idle();
				busy = busyThread();
			}
			if (busy != null) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		} while (busy != null && System.currentTimeMillis() < end);
		if (busy != null) {
			throw new IllegalStateException("work left running after the test: " + busy);
		}
	}

	/** A thread at the app's work: one of its frames, above the pool or thread that runs it, is in WORK. */
	private static String busyThread() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement frame : e.getValue()) {
				String name = frame.getClassName() + "." + frame.getMethodName();
				if (name.equals("java.util.concurrent.ThreadPoolExecutor.runWorker")
						|| name.equals("java.lang.Thread.run")) {
					break;
				}
				for (String work : WORK) {
					if (name.startsWith(work)) {
						return e.getKey().getName() + " at " + frame;
					}
				}
			}
		}
		return null;
	}
}
