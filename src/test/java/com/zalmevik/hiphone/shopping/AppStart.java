package com.zalmevik.hiphone.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.zalmevik.hiphone.shopping.activity.MainActivity;
import com.zalmevik.hiphone.shopping.activity.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import shopserver.ShopServer;

/**
 * Starts the app as the phone does: the shop server stand-in on a free local port, the proxy settings pointing the
 * app at it, the manifest's MAIN/LAUNCHER activity, then every screen it opens, until the home tab of MainActivity
 * shows. Each screen reached is printed and drawn to target/screens/NN-Name.png. Run it with
 * {@code mvn -q -B -o test -Dtest=AppStart} (not part of the test run: its name is no test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HiPhoneApplication.class)
public class AppStart {

    private int mShots = 0;

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.out.println("shop server stand-in on 127.0.0.1:" + server.getPort());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity current = start(launch);
            for (int i = 0; i < 3000 && !homeShows(current); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && !(current instanceof MainActivity)) {
                    shot(current);
                    current = start(next);
                }
            }
            shot(current);
            System.out.println(homeShows(current) ? "home tab shown" : "home tab not shown (timed out)");
        } finally {
            server.stop();
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("screen: " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static boolean homeShows(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && !f.isHidden() && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.lmlv_home_main);
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }
        return false;
    }

    /** Draws the screen into target/screens/NN-Name.png. */
    private void shot(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++mShots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to " + file.getPath());
    }
}
