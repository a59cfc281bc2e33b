package com.zalmevik.hiphone.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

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
