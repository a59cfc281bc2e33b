/*
 * Drives the update library through AppUpdateApiImpl the way an app would, against a local
 * ShopServer. The library reaches that server through the HTTP proxy system properties set in
 * setUp. Each test sets the installed version code and the network, calls one entry point, then
 * follows what the library hands on: the reply broadcast, the DownloadService intent, the
 * IfInstallDialog activity, dialogs, toasts and notifications. runDownloadService runs the
 * download on the test thread. waitFor idles the main looper between polls, so work posted to it
 * can run. setUp clears UpgApplication's static job and instance; tearDown stops the server and
 * clears the proxy properties.
 */
package phone.hitv.android.appupdate.api.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import phone.hitv.android.appupdate.R;
import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.activity.IfInstallDialog;
import phone.hitv.android.appupdate.bean.AppUpdateInfo;
import phone.hitv.android.appupdate.download.DownloadJob;
import phone.hitv.android.appupdate.services.DownloadService;

import shopserver.ShopServer;

/** The update library as an app calls it; the release comes from the UpgradeService stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateApiImplTest {

	/**
	 * The package the server hands out; downloaded files are compared with it byte for byte. The
	 * path is relative to the working directory.
	 */
	static final File RELEASE = new File("stubs/shopserver/files/shopping.apk");

	Application app;
	Activity activity;
	ShopServer server;
	String pkg;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		pkg = app.getPackageName();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// These static fields survive between tests, so they are reset before each one.
		UpgApplication.downloadJob = null;
		UpgApplication.setInstance(null);
		// Registers "/" with all 100000 blocks free, so free-space checks find room for the
		// download.
		ShadowStatFs.registerStats("/", 100000, 100000, 100000);
		server = ShopServer.start(0);
		// With the proxy set, the library's plain HTTP requests go to the local server, whatever
		// host their URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	void setVersionCode(int versionCode) {
		// In these tests, installed version code 2 gets no update offered and 1 gets one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = versionCode;
	}

	void wifi() {
		// Reports a connected Wi-Fi network as the active one.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each time. The
		// last call is asserted, so a timeout fails with "timed out".
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.call());
	}

	boolean broadcastSent(String action) {
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast was shown; otherwise reads the text from the toast's view as
		// a TextView.
		return t == null ? null : ((TextView) t.getView()).getText().toString();
	}

	/** Runs the download the library handed to DownloadService. */
	void runDownloadService() {
		// getNextStartedService takes the intent off the queue; the class check makes sure it is
		// DownloadService's.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread, so the download has finished
		// when this returns.
		Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
	}

	File flashApk() {
		// A file written here lets a test present the release as already downloaded, as
		// installPrompt and silentInstallFailureIsReported do.
		return new File(app.getFilesDir(), "appupdate/shopping_2.apk");
	}

	File putApk(byte[] bytes) throws Exception {
		File apk = flashApk();
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), bytes);
		return apk;
	}

	Intent nextActivity(Class<?> cls) throws Exception {
		// peek is used so the intent stays queued until it exists; getNextStartedActivity then
		// takes it.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void automaticCheck() throws Exception {
		setVersionCode(2);
		new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> broadcastSent("com.zalmevik.hicloud.update.appUpgradeReply" + pkg));
		// After the reply broadcast, the sleep and the idle give any late service or activity
		// start time to show up before the null checks.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());

		setVersionCode(1);
		wifi();
		// With version 1 and Wi-Fi, the automatic check starts the download service, and after the
		// download IfInstallDialog is started with the DownloadJob as an extra.
		new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		runDownloadService();
		Intent prompt = nextActivity(IfInstallDialog.class);
		DownloadJob job = (DownloadJob) prompt.getSerializableExtra(IfInstallDialog.EXTRA_DOWNLOADJOB);
		assertEquals("1.1", job.getAppUpgradeReply().getVersionName());
		// The downloaded file at the library's file path plus the job's file name must equal
		// RELEASE.
		assertArrayEquals(Files.readAllBytes(RELEASE.toPath()), Files.readAllBytes(
				new File(UpgApplication.getInstance().getFilePathInfo().getFilePath() + job.getFileName()).toPath()));
	}

	Dialog noticeDialog() throws Exception {
		// Waits for a dialog that has the versioninfo view, skipping the loading dialog shown
		// while checking.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.versioninfo) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void checkByButton() throws Exception {
		// With no active network, a check started by the button ends in the new_upg_neterror
		// toast.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		new AppUpdateApiImpl(activity).updateByButton("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> app.getString(R.string.new_upg_neterror).equals(toast()));

		wifi();
		setVersionCode(2);
		new AppUpdateApiImpl(activity).updateByButton("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> app.getString(R.string.new_upg_noneedupdate).equals(toast()));

		setVersionCode(1);
		new AppUpdateApiImpl(activity).updateByButton("token", "Shop", R.drawable.ic_launcher);
		Dialog notice = noticeDialog();
		boolean loadingShown = false;
		// The loading dialog may already be gone, so every shown dialog is searched for one with
		// the waiting text.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = d.findViewById(R.id.textView1);
			loadingShown |= t != null && app.getString(R.string.upg_waiting_checkversion).equals(t.getText().toString());
		}
		assertTrue(loadingShown);
		assertEquals(app.getString(R.string.new_versioninfo, "1.1"),
				((TextView) notice.findViewById(R.id.versioninfo)).getText().toString());
		assertEquals(View.GONE, notice.findViewById(R.id.exit_ts).getVisibility());

		// the download fails: the receiver, still registered, shows why
		server.stop();
		notice.findViewById(R.id.continue_ts).performClick();
		// Continuing shows the new_upg_download_back toast before the service has run.
		waitFor(() -> app.getString(R.string.new_upg_download_back).equals(toast()));
		runDownloadService();
		// Running the service with the server stopped then gives the upg_neterror_download toast.
		waitFor(() -> app.getString(R.string.upg_neterror_download).equals(toast()));
	}

	@Test
	public void silentCheckDownloadsAndNotifies() throws Exception {
		wifi();
		new AppUpdateApiImpl(activity).updateInSilent("token");
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		runDownloadService();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// Notification 102 is polled because it is posted once the silent download completes.
		waitFor(() -> shadowOf(nm).getNotification(102) != null);
		Intent install = shadowOf(shadowOf(nm).getNotification(102).contentIntent).getSavedIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Its content intent is an install intent for the package type, and the file it points to
		// equals RELEASE.
		assertArrayEquals(Files.readAllBytes(RELEASE.toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	/** A release of one's own (settings only) whose download an earlier run left as a .tmp file: it goes on from there. */
	@Test
	public void resumesAPartialDownload() throws Exception {
		byte[] apk = new byte[6000];
		// Seed 7 gives the same 6000 bytes on every run; the first 4000 are written below as the
		// partial .tmp file.
		new Random(7).nextBytes(apk);
		File dir = Files.createTempDirectory("shop").toFile();
		new File(dir, "files").mkdir();
		// catalogue.txt is copied from the default server directory into the new one next to the
		// release file.
		Files.copy(new File(ShopServer.defaultDir(), "catalogue.txt").toPath(), new File(dir, "catalogue.txt").toPath());
		Files.write(new File(dir, "files/big.apk").toPath(), apk);
		File release = new File(dir, "release.properties");
		// Version 3, named "1.2", of this package, served from files/big.apk.
		Files.write(release.toPath(), ("packageName=" + pkg + "\nversionCode=3\nversionName=1.2\ndesc=d\nfile=big.apk\n")
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("shopserver.dir", dir.getPath());
		System.setProperty("upgrade.release", release.getPath());
		try {
			server.stop();
			// The server is started again after the properties are set, and the proxy port is
			// updated because port 0 gives a new port.
			server = ShopServer.start(0);
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
			// big.apk at version 3 is kept as big_3.apk, so the partial file is big_3.apk.tmp.
			File tmp = new File(app.getFilesDir(), "appupdate/big_3.apk.tmp");
			tmp.getParentFile().mkdirs();
			Files.write(tmp.toPath(), Arrays.copyOf(apk, 4000));
			wifi();
			new AppUpdateApiImpl(activity).updateInSilent("token");
			waitFor(() -> shadowOf(app).peekNextStartedService() != null);
			runDownloadService();
			// The finished file, without the .tmp suffix, must equal all 6000 bytes.
			assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "appupdate/big_3.apk").toPath()));
		} finally {
			System.clearProperty("shopserver.dir");
			System.clearProperty("upgrade.release");
		}
	}

	@Test
	public void checkFromAppUpdateInfo() throws Exception {
		AppUpdateInfo info = new AppUpdateInfo();
		info.setToken("token");
		info.setMod(0);
		info.setByBtn(true);
		info.setCountryCode("CHN");
		info.setZipCode("266071");
		wifi();
		// byBtn is true in the info, and the notice dialog follows, as for updateByButton.
		new AppUpdateApiImpl(activity).update(info);
		noticeDialog().findViewById(R.id.continue_ts).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		runDownloadService();
		// After the download, the new_ugp_download_noty_over toast is shown.
		waitFor(() -> app.getString(R.string.new_ugp_download_noty_over).equals(toast()));
	}

	@Test
	public void installPrompt() throws Exception {
		File apk = putApk(Files.readAllBytes(RELEASE.toPath()));
		// The release file is already in place, so the install prompt is expected without a
		// DownloadService start.
		new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
		Intent prompt = nextActivity(IfInstallDialog.class);
		IfInstallDialog dialog = Robolectric.buildActivity(IfInstallDialog.class, prompt).setup().get();
		// For a normal update, the cancel button exit_ts is visible.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.exit_ts).getVisibility());
		dialog.findViewById(R.id.continue_ts).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());

		// a forced update: no cancel button, and backing out asks the app to finish
		DownloadJob forced = (DownloadJob) prompt.getSerializableExtra(IfInstallDialog.EXTRA_DOWNLOADJOB);
		forced.getAppUpgradeReply().setUpdateFlag(2);
		UpgApplication.downloadJob = forced;
		dialog = Robolectric.buildActivity(IfInstallDialog.class,
				new Intent(prompt).putExtra(IfInstallDialog.EXTRA_DOWNLOADJOB, forced)).setup().get();
		assertEquals(View.GONE, dialog.findViewById(R.id.exit_ts).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.forcetext).getVisibility());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Pressing back on the forced dialog sends the finishapp broadcast for this package.
		assertTrue(broadcastSent("com.zalmevik.hicloud.update.finishapp" + pkg));

		// a normal update refused four times is not offered again
		for (int i = 0; i < 4; i++) {
			new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
			Intent again = nextActivity(IfInstallDialog.class);
			UpgApplication.downloadJob = (DownloadJob) again.getSerializableExtra(IfInstallDialog.EXTRA_DOWNLOADJOB);
			Robolectric.buildActivity(IfInstallDialog.class, again).setup().get().findViewById(R.id.exit_ts).performClick();
		}
		// Each press of exit_ts adds one to ugpVersionTimeshare in the ugpVersion preferences, so
		// four refusals read 4.
		assertEquals(4, app.getSharedPreferences("ugpVersion", 0).getInt("ugpVersionTimeshare", 0));
		// Earlier broadcasts are cleared, so the wait below sees only the reply to the next check.
		shadowOf(app).clearBroadcastIntents();
		new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> broadcastSent("com.zalmevik.hicloud.update.appUpgradeReply" + pkg));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// The reply arrives, but no IfInstallDialog is started after four refusals.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void silentInstallFailureIsReported() throws Exception {
		File apk = putApk(Files.readAllBytes(RELEASE.toPath()));
		// A fixed modification time shows below whether the file was written again.
		apk.setLastModified(1000000000000L);
		wifi();
		AppUpdateApiImpl api = new AppUpdateApiImpl(activity);
		api.updateInSilent("token");
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		runDownloadService(); // the package is there already: it is not downloaded again
		assertEquals(1000000000000L, apk.lastModified());
		api.silenceInstall();
		// silenceInstall fails here: the updatefailed broadcast is sent and the package file is
		// deleted.
		waitFor(() -> broadcastSent("tv.hitv.android.appupdate.updatefailed" + pkg));
		assertFalse(apk.exists());
	}

	@Test
	public void damagedPackageIsDeleted() throws Exception {
		File apk = putApk("not the release".getBytes());
		// The bytes do not match the release, so the check ends in the upg_md5_error toast, the
		// file is deleted and no install prompt starts.
		new AppUpdateApiImpl(activity).update("token", "Shop", R.drawable.ic_launcher);
		waitFor(() -> app.getString(R.string.upg_md5_error).equals(toast()));
		assertFalse(apk.exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
