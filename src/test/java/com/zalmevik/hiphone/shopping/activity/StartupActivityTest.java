package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.dao.ShopChain.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest extends ShopTests {

    /** Splash: sign-on, the start content, its pictures stored for the next start, then the countdown to the tabs. */
    @Test
    public void splashSignsOnStoresPicturesAndCountsDownToTheTabs() throws Exception {
        final StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        final Button skip = (Button) activity.findViewById(R.id.btn_skip);
        waitFor(() -> "1秒跳过".equals(skip.getText().toString()));
        assertEquals(View.VISIBLE, skip.getVisibility());

        final SharedPreferences sp = activity.getSharedPreferences("sp_file", Context.MODE_PRIVATE);
        String[] pics = sp.getString("STARTUP_PICS", "").split(";");
        assertEquals(2, pics.length);
        final File first = new File(activity.getFilesDir(), pics[0].split(",")[1]);
        waitFor(() -> first.exists());
        assertEquals(1765000000L, sp.getLong("STARTUP_LASTUPDATE_TIME", 0));

        // One second later the countdown opens the tabs with the start content's ids.
        waitFor(() -> activity.isFinishing());
        Intent main = nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1L, main.getLongExtra("NAVIGATION_ID", 0));
        assertEquals(1L, main.getLongExtra("HOME_ID", 0));
    }

    /** Back leaves the splash for good: neither the countdown's next tick nor a late reply opens the tabs. */
    @Test
    public void backBeforeTheTabsOpenNothing() throws Exception {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        final Button skip = (Button) splash.findViewById(R.id.btn_skip);
        waitFor(() -> "1秒跳过".equals(skip.getText().toString()));
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextIntent());

        // The start content comes again after back, on a device whose id has the prefix that
        // opens the tabs as the reply comes, with no countdown.
        splash.getSharedPreferences("device_config", Context.MODE_PRIVATE).edit()
                .putString("deviceId", "862fff00fffefff00000fffe00000001").commit();
        Handler handler = (Handler) field(splash, "handler");
        handler.sendMessage(handler.obtainMessage(1000, field(splash, "mReply")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextIntent());
    }

    /** The skip button goes on at once, without waiting for the countdown. */
    @Test
    public void skipGoesOnAtOnce() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        final Button skip = (Button) activity.findViewById(R.id.btn_skip);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertNull(nextIntent());
        skip.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
