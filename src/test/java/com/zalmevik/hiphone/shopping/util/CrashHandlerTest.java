package com.zalmevik.hiphone.shopping.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalmevik.hiphone.shopping.ShopTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest extends ShopTests {

    /** The app installs CrashHandler; a crash is written to files/backup/exceptionLog.gz and a toast says so. */
    @Test
    public void crashIsRecorded() throws Exception {
        Thread.UncaughtExceptionHandler handler = appCrashHandler();
        assertTrue(handler instanceof CrashHandler);
        // uncaughtException then waits 3 s and ends the process, which a test run cannot: its recording step runs here.
        Method record = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        record.setAccessible(true);
        assertEquals(true, record.invoke(handler, new IllegalStateException("boom", new RuntimeException("cause"))));
        assertEquals(false, record.invoke(handler, (Throwable) null));

        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backup/exceptionLog.gz");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new FileInputStream(log))) {
            in.transferTo(out);
        }
        String text = out.toString(StandardCharsets.UTF_8.name());
        assertTrue(text.startsWith("exceptiontype:java.lang.IllegalStateException: boom,exceptionmsg:"));
        assertTrue(text.contains("Caused by: java.lang.RuntimeException: cause"));
        assertTrue(text.contains(",versionname:1.0,versioncode:1,deviceid:"));
        // The toast has a looper thread of its own, as the crash may be on the main thread; the kill that follows ends it.
        Looper toastLooper = null;
        long end = System.currentTimeMillis() + 5000;
        while (toastLooper == null && System.currentTimeMillis() < end) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                for (StackTraceElement frame : looper.getThread().getStackTrace()) {
                    if (frame.getClassName().startsWith(CrashHandler.class.getName() + "$")) {
                        toastLooper = looper;
                    }
                }
            }
        }
        shadowOf(toastLooper).idle();
        toastLooper.quit();
        assertEquals("聚享购停止运行", ShadowToast.getTextOfLatestToast());
    }
}
