/*
 * Exercises the tab screen and what hangs off it: the navigation reply that builds the bottom bar,
 * fragment switching, a web tab, the first-use reminder, double back to exit, the scanner result,
 * the update library's once-per-run check and finish request, and the cart's hand-off to checkout
 * after a login. Most tests start the screen through startMain. Replies are awaited with waitFor,
 * and posted work is run by idling the main looper.
 */
package com.zalmevik.hiphone.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.activity.fragment.CartFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.CategoryFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.HomeFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.PersonalFragment;
import com.zalmevik.hiphone.shopping.activity.fragment.WebFragment;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.view.RemindMessageDialog;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import phone.hitv.android.appupdate.UpgApplication;
import phone.hitv.android.appupdate.api.impl.AppUpdateInternalApiImpl;
import phone.hitv.android.appupdate.services.DownloadService;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTests {

    /**
     * Returns the first fragment in the manager's list that is added and not hidden, or null when
     * there is none. The tab checks therefore see a switch only if the screen hides the fragments
     * it is not showing.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The tab bar from the navigation reply: home first, then category, cart and personal by a tap. */
    @Test
    public void tabsSwitchBetweenHomeCategoryCartAndPersonal() throws Exception {
        final MainActivity activity = startMain(1, 1);
        final LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll_bottom_btn_container);
        // Nine bar children once the navigation reply is in. The taps in these tests use children
        // 1, 3, 5 and 7 for home, category, cart and personal, so tab i is child 1 + 2 * i.
        waitFor(() -> bar.getChildCount() == 9);
        assertTrue(shown(activity) instanceof HomeFragment);
        // The navigation time is kept for the next request.
        assertEquals(1765000000L, activity.getSharedPreferences("sp_file", 0).getLong("NAVIGATION_LASTUPDATE_TIME", 0));

        Class<?>[] tabs = {HomeFragment.class, CategoryFragment.class, CartFragment.class, PersonalFragment.class};
        // The walk runs from the last tab down to home, so every tap changes the visible fragment,
        // including the final one back to the home tab that was showing at start.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(1 + 2 * i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tabs[i].isInstance(shown(activity)));
        }
    }

    /** A tab whose address is a web page shows it in the WebFragment. */
    @Test
    public void webTabShowsItsPage() throws Exception {
        // One navigation record whose only menu entry has code WEB and a page url. startMain is
        // given 2, this record's navigationId, so the first tab shown is the web one.
        ShopServer web = serverWith(
                "nav|navigationId=2|menuId=9|title=Blog|code=WEB|url=http://api.shop.example/files/blog.html|order=1|pics=a,b\n");
        try {
            final MainActivity activity = startMain(2, 1);
            waitFor(() -> shown(activity) instanceof WebFragment);
            WebView page = (WebView) activity.findViewById(R.id.wv_web_page);
            waitFor(() -> page != null);
            assertEquals("http://api.shop.example/files/blog.html", shadowOf(page).getLastLoadedUrl());
        } finally {
            web.stop();
        }
    }

    /** First use: the reminder at the bottom; confirming keeps the answer, cancelling leaves the app. */
    @Test
    public void firstUseReminder() throws Exception {
        signOn();
        // The flag is set so that this screen skips the update check, which runs only while the
        // flag is false.
        HiPhoneApplication.isUpdateChecked = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(intent).putExtra("NAVIGATION_ID", 1L).putExtra("HOME_ID", 1L)).setup().get();
        // The reminder is shown during setup, so it is already the latest dialog when the test
        // reads it.
        RemindMessageDialog dialog = (RemindMessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dlg_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming stores true under REMIND in the sp_file preferences.
        assertTrue(activity.getSharedPreferences("sp_file", 0).getBoolean("REMIND", false));

        // Started without extras (the goods page's home icon) it goes on; with the answer kept, no reminder.
        activity.getSharedPreferences("sp_file", 0).edit().putBoolean("REMIND", false).commit();
        HiPhoneApplication.isUpdateChecked = true;
        final MainActivity second = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waiting for the nine children shows that the screen built without NAVIGATION_ID and
        // HOME_ID still loads its navigation.
        waitFor(() -> ((LinearLayout) second.findViewById(R.id.ll_bottom_btn_container)).getChildCount() == 9);
        RemindMessageDialog again = (RemindMessageDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.remind_not_img).performClick();
        again.findViewById(R.id.tv_dlg_cancel).performClick();
        // Cancel finishes the screen, not only the dialog.
        assertTrue(second.isFinishing());
    }

    /** Back once warns, back again within two seconds leaves; after two seconds it warns again. */
    @Test
    public void doubleBackExits() throws Exception {
        MainActivity activity = startMain(1, 1);
        // The first back shows the back_again_exit toast. Three seconds of looper time pass the
        // two-second window, so the next back only warns again. The third back, right after it,
        // finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_again_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The scan icon opens the scanner; the code read opens as a web page. */
    @Test
    public void scannedCodeOpensAsWebPage() throws Exception {
        final MainActivity activity = startMain(1, 1);
        // The scan icon belongs to the home fragment's title, so the wait covers both the fragment
        // and the view before the click.
        waitFor(() -> shown(activity) instanceof HomeFragment && activity.findViewById(R.id.iv_search_title_right) != null);
        activity.findViewById(R.id.iv_search_title_right).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.et_capture_text)).setText("http://api.shop.example/files/blog.html");
        scanner.findViewById(R.id.btn_capture_ok).performClick();
        // The scanner's result code and intent are handed back with the original request intent,
        // as the system would deliver them to the main screen.
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // next builds the CommonActivity the main screen started. After the looper idles, its web
        // view has loaded the code that was read.
        CommonActivity page = next(CommonActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) page.findViewById(R.id.wv_web_page);
        assertNotNull(web);
        assertEquals("http://api.shop.example/files/blog.html", shadowOf(web).getLastLoadedUrl());

        // No code read: the error toast.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.load_library_error), ShadowToast.getTextOfLatestToast());
    }

    /** Once per run the tabs screen starts the update library's automatic check: the newer release is fetched. */
    @Test
    public void startsTheAutomaticUpdateCheckOncePerRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the update library's static job and instance, and fakes free space on the root
        // file system and a connected Wi-Fi network. This runs before any check, because the test
        // ends expecting a DownloadService start.
        UpgApplication.downloadJob = null;
        UpgApplication.setInstance(null);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        startMain(1, 1);
        // No service is started after startMain, so this first screen did not run the check.
        assertNull(shadowOf(app).peekNextStartedService());

        // With the flag cleared, the next screen runs the check during setup and sets the flag
        // again. A later screen in the same run therefore skips it.
        HiPhoneApplication.isUpdateChecked = false;
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        assertTrue(HiPhoneApplication.isUpdateChecked);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The cart tab's settle asks for a login; the login's result reaches the cart, which goes on to the checkout. */
    @Test
    public void cartTabGoesOnToTheCheckoutAfterLogin() throws Exception {
        // Signed off, one unit of good 3001 is put in the cart through the handler's cart update
        // before the cart tab opens, so the list has a row to select.
        GoodsTests.signOn(false);
        final MainActivity activity = startMain(1, 1);
        CartGoodInfo good = new CartGoodInfo();
        good.setGoodId(3001);
        good.setNumber(1);
        good.setOprMode(1);
        GoodsTests.request(h -> HiPhoneShoppingHttpHandler.getInstance().commitCartUpdate(h, 1,
                Collections.singletonList(good), 1));
        final LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll_bottom_btn_container);
        waitFor(() -> bar.getChildCount() == 9);
        // Child 5 is the cart tab, tab 2 at 1 + 2 * 2.
        bar.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View cart = shown(activity).getView();
        final ListView goods = (ListView) cart.findViewById(R.id.lv_cart_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        cart.findViewById(R.id.ll_selectedall).performClick();
        cart.findViewById(R.id.tv_cart_goto_pay).performClick();
        // The login dialog is started for a result on the main activity, so the login's result
        // reaches the cart through the activity.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginRegisterDialog.class.getName(), login.intent.getComponent().getClassName());

        // Signing on before the result is delivered lets the cart go on to start the order screen.
        GoodsTests.signOn(true);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // peek leaves the started intent in the queue, so the wait can look at it again on each
        // poll.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && CommitOrderActivity.class.getName().equals(
                        shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** A refused forced update: the update library asks its host to leave, and every open shop screen finishes. */
    @Test
    public void leavesWhenTheUpdateLibraryAsks() throws Exception {
        MainActivity activity = startMain(1, 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        UpgApplication.broadCastAction_finishapp = null;
        // With broadCastAction_finishapp cleared, finishApp is called with the main screen only.
        // The search screen it was not given must finish too.
        new AppUpdateInternalApiImpl(activity).finishApp();
        // The idle runs what finishApp left on the main looper before the finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(search.isFinishing());
    }
}
