/*
 * Exercises StartAppUtil.startApp with JSON descriptors, one for each startupType, against a
 * package that the shadow package manager reports as installed with a launcher activity. Each
 * start is observed through the shadow application's queue of started activities, or its list of
 * broadcasts, right after the call. Because getNextStartedActivity takes the intent off the queue,
 * each assertion sees only the intent from the start just before it. A package that is not
 * installed leads to the store's details URI. The second test shows that a type-2 start only sends
 * a broadcast, even when the package is absent.
 */
package com.zalmevik.hitv.hicloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartAppUtilTest {

	private static final String PKG = "com.example.target";

	@Test
	public void startsAppsByEachStartupTypeAndFallsBackToTheStore() {
		Application app = RuntimeEnvironment.getApplication();
		// The package is registered with a Main activity under a MAIN/LAUNCHER filter, so the
		// package's launch intent resolves to Main when no startupCommand is given.
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = PKG;
		pm.installPackage(info);
		ComponentName main = new ComponentName(PKG, PKG + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		ShadowApplication shadowApp = shadowOf(app);
		// A caller's screen starts the app (a target below 24 refuses a start from the application without a new task).
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

		// 1: a component, or the package's launch intent.
		StartAppUtil.startApp(screen, "{\"startupType\":1,\"packageName\":\"" + PKG + "\",\"startupCommand\":\"" + PKG + ".Other\"}");
		// With a startupCommand, the class name comes from it: ".Other" is started even though
		// only Main was registered.
		assertEquals(PKG + ".Other", shadowApp.getNextStartedActivity().getComponent().getClassName());
		StartAppUtil.startApp(screen, "{\"startupType\":1,\"packageName\":\"" + PKG + "\"}");
		// Without a startupCommand, the component is the launcher activity registered above.
		assertEquals(main, shadowApp.getNextStartedActivity().getComponent());

		// 2: a broadcast with the startupUrl object as extras.
		StartAppUtil.startApp(screen, "{\"startupType\":2,\"packageName\":\"" + PKG + "\",\"startupCommand\":\"com.example.GO\","
				+ "\"startupUrl\":\"{\\\"id\\\":\\\"7\\\"}\"}");
		// startupUrl is JSON inside the JSON string, so it is escaped twice; its field id becomes
		// the string extra "7". Index 0 is safe because this is the first broadcast in the test.
		Intent broadcast = shadowApp.getBroadcastIntents().get(0);
		assertEquals("com.example.GO", broadcast.getAction());
		assertEquals("7", broadcast.getStringExtra("id"));

		// 3: an action on a URL.
		StartAppUtil.startApp(screen, "{\"startupType\":3,\"packageName\":\"" + PKG + "\",\"startupCommand\":\"android.intent.action.VIEW\","
				+ "\"startupUrl\":\"http://127.0.0.1/page\"}");
		Intent view = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/page", view.getDataString());

		// 4: an intent built from key/value entries.
		StartAppUtil.startApp(screen, "{\"startupType\":4,\"startupUrl\":\"[{\\\"key\\\":\\\"startupType\\\",\\\"value\\\":1},"
				+ "{\\\"key\\\":\\\"packageName\\\",\\\"value\\\":\\\"" + PKG + "\\\"},{\\\"key\\\":\\\"className\\\",\\\"value\\\":\\\"" + PKG + ".Main\\\"},"
				+ "{\\\"key\\\":\\\"count\\\",\\\"type\\\":\\\"int\\\",\\\"value\\\":3}]\"}");
		// For type 4, startupUrl is a JSON array of key/value entries. startupType, packageName
		// and className shape the intent, and the entry with "type":"int" becomes an int extra, so
		// count reads 3, not the default 0.
		Intent built = shadowApp.getNextStartedActivity();
		assertEquals(main, built.getComponent());
		assertEquals(3, built.getIntExtra("count", 0));

		// Not installed: the store's page of the package, with automatic download.
		StartAppUtil.startApp(screen, "{\"startupType\":1,\"packageName\":\"com.example.absent\"}");
		// The same missing package gives isAutoDownload=1 through startApp with type 1, and
		// isAutoDownload=0 through startAppIntent with type 4.
		assertEquals("himarket://details?id=com.example.absent&isAutoDownload=1",
				shadowApp.getNextStartedActivity().getDataString());
		assertEquals("himarket://details?id=com.example.absent&isAutoDownload=0", StartAppUtil.startAppIntent(app,
				"{\"startupType\":4,\"packageName\":\"com.example.absent\"}").getDataString());
	}

	@Test
	public void aBroadcastStartEndsAfterItsBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		StartAppUtil.startApp(screen, "{\"startupType\":2,\"packageName\":\"com.example.absent\",\"startupCommand\":\"com.example.GO\",\"startupUrl\":\"{}\"}");
		// The broadcast is sent even though com.example.absent is not installed.
		assertEquals("com.example.GO", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// After the broadcast, no store activity and no toast follow.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
