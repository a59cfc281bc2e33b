/*
 * Exercises the home tab of MainActivity under Robolectric against the shop server ShopTests
 * provides. Each test starts the main screen and waits in homeList until the home ListView's
 * adapter holds nine blocks. It then builds rows straight from that adapter to check their view
 * classes, what their taps start and how they change over time. The pull test drives a synthetic
 * drag and ends the spinner's animation by hand, while the recreate and empty-home tests look at
 * every HomeFragment the fragment manager holds. homeList must run before row, because the adapter
 * appears only once the asynchronous load has finished.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.activity.CategoryActivity;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.hiphone.shopping.activity.MainActivity;
import com.zalmevik.hiphone.shopping.view.PullRefreshLayout2;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuNoticeBoardView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendGridView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendTemplateView;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuRecommendViewPager;
import com.zalmevik.hiphone.shopping.view.home.HomeMenuSingleRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ShopTests {
    /**
     * Compared as a plain string with the component class name of the Intents that the two goods
     * banner pages start.
     */
    private static final String DETAIL = "com.zalmevik.hiphone.shopping.activity.GoodsDetailActivity";

    /** The home list once all its blocks are in. */
    static ListView homeList(MainActivity activity) throws Exception {
        // The view and its adapter may each still be null while the tab inflates or the home
        // loads, so both are checked before the count; nine matches the length of the types array
        // below.
        waitFor(() -> {
            ListView l = (ListView) activity.findViewById(R.id.lmlv_home_main);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 9;
        });
        return (ListView) activity.findViewById(R.id.lmlv_home_main);
    }

    /**
     * Asks the adapter for a row with no view to reuse and a throwaway parent, so any position can
     * be checked whether or not the list has laid it out, and the list's own children are left
     * untouched.
     */
    private static View row(ListView list, int position) {
        FrameLayout parent = new FrameLayout(list.getContext());
        return list.getAdapter().getView(position, null, parent);
    }

    /** The home tab: one block per menu in display order, each drawn by its show type; a pull reloads it. */
    @Test
    public void homeShowsEveryBlockTypeAndReloadsOnPull() throws Exception {
        final MainActivity activity = startMain(1, 1);
        final ListView list = homeList(activity);
        // One entry per position in display order: the banner pager, the notice board, four
        // template blocks, a single row and two grids, nine in all.
        Class<?>[] types = {HomeMenuRecommendViewPager.class, HomeMenuNoticeBoardView.class,
                HomeMenuRecommendTemplateView.class, HomeMenuRecommendTemplateView.class,
                HomeMenuRecommendTemplateView.class, HomeMenuRecommendTemplateView.class,
                HomeMenuSingleRowView.class, HomeMenuRecommendGridView.class, HomeMenuRecommendGridView.class};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], row(list, i).getClass());
        }
        // Template 8 fills all eight posters; the goods grid has six goods.
        View t8 = row(list, 5);
        // Position 5 is the fourth template block; the check made is that its title bar is
        // visible.
        assertEquals(View.VISIBLE, t8.findViewById(R.id.rl_menu_title).getVisibility());
        GridView goods = (GridView) row(list, 7).findViewById(R.id.igv_recommends);
        assertEquals(6, goods.getAdapter().getCount());

        // Pull the list down and let go: the home is asked for again and rebuilt.
        ListAdapter before = list.getAdapter();
        PullRefreshLayout2 pull = (PullRefreshLayout2) activity.findViewById(R.id.prl_home_main);
        long t = SystemClock.uptimeMillis();
        // The gesture is a DOWN at y 100, then twenty MOVEs every 40 px from 120 to 880, then an
        // UP at 900, about 800 px of drag; each event time is t plus its y, so time advances
        // through the gesture.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // The spinner's animation to its place ends (nothing draws frames here); its end starts the refresh.
        for (int c = 0; c < pull.getChildCount(); c++) {
            View v = pull.getChildAt(c);
            // Sampling the transformation a minute ahead finishes the animation, and View's
            // protected onAnimationEnd is then called by reflection, because that callback is
            // otherwise reached only from drawing, which never happens here.
            if (v.getAnimation() != null) {
                v.getAnimation().getTransformation(SystemClock.uptimeMillis() + 60000, new Transformation());
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(v);
            }
        }
        // Reference inequality with the adapter saved before the pull shows that a new adapter was
        // set rather than the old one reused; a count of nine again means the reload finished.
        waitFor(() -> list.getAdapter() != before && list.getAdapter().getCount() == 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pull.isRefreshing());
    }

    /** The home tabs of the screen, one made again by the system among them after a recreate. */
    private static List<View> homeTabs(MainActivity activity) {
        // Collects the views of every HomeFragment the support fragment manager holds, in its
        // order; a fragment without a view adds null.
        List<View> tabs = new ArrayList<View>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tabs.add(f.getView());
            }
        }
        return tabs;
    }

    /** A home the shop has no menus for: the loading prompt ends all the same. */
    @Test
    public void aHomeWithoutMenusEndsTheLoading() throws Exception {
        // The wait needs exactly one HomeFragment whose loading prompt has become GONE, even
        // though this home has no menus to show.
        final MainActivity activity = startMain(1, 99);
        waitFor(() -> homeTabs(activity).size() == 1 && homeTabs(activity).get(0)
                .findViewById(R.id.loading_prompt_progressbar_ll).getVisibility() == View.GONE);
    }

    /** Made again by the system (a turn, a restored process), the home tab shows the same home. */
    @Test
    public void madeAgainTheHomeTabKeepsItsHome() throws Exception {
        ActivityController<MainActivity> main = mainController(1, 1).setup();
        homeList(main.get());
        // After recreate the manager is expected to hold two HomeFragments, and the loop waits
        // until each one's list reaches nine blocks, so both must load the home.
        main.recreate();
        List<View> tabs = homeTabs(main.get());
        assertEquals(2, tabs.size());
        for (View tab : tabs) {
            final ListView list = (ListView) tab.findViewById(R.id.lmlv_home_main);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);
        }
    }

    /** A tapped item opens its screen: goods detail, topic or category page, web page. */
    @Test
    public void itemsOpenTheirScreens() throws Exception {
        final MainActivity activity = startMain(1, 1);
        final ListView list = homeList(activity);

        // The banner pages: topic 1, good 1001, good 2101, the shop blog link.
        View banner = row(list, 0);
        ViewPager pager = (ViewPager) banner.findViewById(R.id.vp_recommends);
        String[] screens = {CategoryActivity.class.getName(), DETAIL,
                DETAIL, CommonActivity.class.getName()};
        for (int i = 0; i < 4; i++) {
            // instantiateItem builds the page for index i directly, so all four pages can be
            // tapped without swiping; screens holds the expected target class for each index.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            page.performClick();
            Intent intent = nextIntent();
            assertEquals(screens[i], intent.getComponent().getClassName());
            // Extras are checked for pages 0, 1 and 3; page 2 is checked by its target class
            // alone.
            if (i == 0) {
                assertEquals(1L, intent.getLongExtra("id", 0));
                assertEquals(1, intent.getIntExtra("type", 0));
                assertEquals("December sale", intent.getStringExtra("title"));
            } else if (i == 1) {
                assertEquals(1001L, intent.getLongExtra("objectId", 0));
                assertEquals("objectId=1;srcType=0;parentMsg=101,0,0", intent.getStringExtra("log"));
            } else if (i == 3) {
                assertEquals(104, intent.getIntExtra("Page", 0));
                assertEquals("http://api.shop.example/files/blog.html", intent.getStringExtra("URL"));
            }
        }
        // The category grid: a category opens its page (type 2).
        GridView cats = (GridView) row(list, 8).findViewById(R.id.igv_recommends);
        // performItemClick skips touch handling and calls the grid's item listener with position 0
        // and id 0; that first category is 11, opened as type 2.
        cats.performItemClick(cats.getAdapter().getView(0, null, cats), 0, 0);
        Intent category = nextIntent();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(11L, category.getLongExtra("id", 0));
        assertEquals(2, category.getIntExtra("type", 0));
        assertNotSame(null, category.getStringExtra("log"));
    }

    /** The notice block shows one notice after the other, every three seconds. */
    @Test
    public void noticesTakeTurns() throws Exception {
        final MainActivity activity = startMain(1, 1);
        homeList(activity);
        final TextSwitcher notices = (TextSwitcher) activity.findViewById(R.id.ts_notice_board);
        waitFor(() -> "this week Free delivery from 99".equals(shownText(notices)));
        // Idling three seconds of main-looper time runs the switcher's delayed change, so the
        // shown text should then be the next notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("December sale New coupons in the", shownText(notices));
    }

    private static String shownText(TextSwitcher switcher) {
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    /** A picture-only grid (show type 13) shows the shop's pictures, not the default one. */
    @Test
    public void pictureGridShowsTheShopsPictures() throws Exception {
        // serverWith supplies one menu for home 2 with show type 13 and two goods; the returned
        // server is stopped in finally whether or not the wait succeeds.
        ShopServer pictures = serverWith("menu|homeId=2|menuId=201|title=Pictures|code=PICS|order=1|showType=13"
                + "|template=0|items=g1001,g1002\n");
        try {
            final MainActivity activity = startMain(1, 2);
            // A GlideDrawable in the poster means the picture came through Glide; instanceof is
            // false while the drawable is still null.
            waitFor(() -> activity.findViewById(R.id.iv_poster) != null
                    && ((ImageView) activity.findViewById(R.id.iv_poster)).getDrawable() instanceof GlideDrawable);
        } finally {
            pictures.stop();
        }
    }
}
