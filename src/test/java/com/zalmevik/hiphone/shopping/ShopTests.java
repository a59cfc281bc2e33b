package com.zalmevik.hiphone.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalmevik.hiphone.shopping.activity.MainActivity;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Base of the shop screen tests: the shop server stand-in on a free local port with the proxy settings
 * pointing the app at it, and the steps the tests share.
 */
public abstract class ShopTests {
    private static ShopServer sServer;
    private Thread.UncaughtExceptionHandler mCrashHandler;

    public static ShopServer server() throws IOException {
        if (sServer == null) {
            sServer = ShopServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.getPort()));
        return sServer;
    }

    /** A shop server over the stand-in's catalogue plus the given records, made the app's server (stop it after). */
    public static ShopServer serverWith(String records) throws IOException {
        File dir = Files.createTempDirectory("shop").toFile();
        String cat = new String(Files.readAllBytes(new File(ShopServer.defaultDir(), "catalogue.txt").toPath()),
                StandardCharsets.UTF_8);
        Files.write(new File(dir, "catalogue.txt").toPath(), (cat + "\n" + records).getBytes(StandardCharsets.UTF_8));
        ShopServer other = new ShopServer(dir);
        other.listen(0);
        System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
        return other;
    }

    /** n goods of category cat, ids from first, found by the word "bulk", sold 1..n, priced 10..10+n-1. */
    public static String bulkGoods(int cat, int first, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append("good|id=").append(first + i).append("|cat=").append(cat).append("|provider=1|name=Bulk item ")
                    .append(first + i).append("|desc=d|market=").append(100 + i).append("|mobile=").append(10 + i)
                    .append("|promote=0|stock=9|sold=").append(i + 1)
                    .append("|score=3|keywords=bulk|pic=good_3001|pics=good_3001_a|cod=1\n");
        }
        return sb.toString();
    }

    @Before
    public void startServer() throws IOException {
        server();
        // The app's CrashHandler ends the process on a crash; a test run keeps going instead.
        mCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected Thread.UncaughtExceptionHandler appCrashHandler() {
        return mCrashHandler;
    }

    /** Runs the main looper (its clock too) until cond holds, letting background threads work. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("timed out");
    }

    /** The screen the app asked for last, started as the system would start it. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Signs on as the splash does (an anonymous token from the account stand-in). */
    public static void signOn() {
        HiPhoneApplication.sApp.setmSignonInfo(
                JXGLoginUtils.getInstance().getSignOnInfo(RuntimeEnvironment.getApplication()));
    }

    /** The tabs screen as the splash opens it (signed on, category list 1), the first-use reminder already accepted. */
    public static MainActivity startMain(long navigationId, long homeId) {
        return mainController(navigationId, homeId).setup().get();
    }

    /** The same tabs screen, not yet started, for a test that drives its life. */
    public static ActivityController<MainActivity> mainController(long navigationId, long homeId) {
        signOn();
        HiPhoneApplication.sApp.setCategoryListId(1);
        HiPhoneApplication.isUpdateChecked = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_file", 0).edit().putBoolean("REMIND", true)
                .commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("NAVIGATION_ID", navigationId);
        intent.putExtra("HOME_ID", homeId);
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
