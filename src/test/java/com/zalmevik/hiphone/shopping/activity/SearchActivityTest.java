package com.zalmevik.hiphone.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.adapter.SearchGridAdapter;
import com.zalmevik.hiphone.shopping.adapter.SearchListAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ShopTests {

    private static long firstId(RecyclerView list) {
        return ((SearchListAdapter) list.getAdapter()).getInfoList().get(0).getId();
    }

    /** Taps a sort from the top of the list (no page pending) and waits for its first page. */
    private static void sortBy(SearchActivity activity, int sort, long first) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.result_list_view);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(sort).performClick();
        waitFor(() -> firstId(list) == first && list.getAdapter().getItemCount() == 30);
    }

    private static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Search: hot keywords, results in a list paged by 30 or in a grid, sorting by price and sales, the history. */
    @Test
    public void searchHotKeysResultsSortingAndHistory() throws Exception {
        ShopServer bulk = serverWith(bulkGoods(40, 40001, 35));
        try {
            signOn();
            ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
            final SearchActivity activity = controller.get();
            final ViewGroup hot = (ViewGroup) activity.findViewById(R.id.hot_key_layout);
            waitFor(() -> hot.getChildCount() == 5 && hot.getChildAt(4).getVisibility() == View.VISIBLE);

            // A hot keyword searches at once; the results come as a list.
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.result_list_view);
            Button tv = (Button) hot.getChildAt(1).findViewById(R.id.tv_key);
            assertEquals("tv", tv.getText().toString());
            tv.performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 3); // two TVs and the HDMI cable
            assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());

            // A typed word: 30 results, the end of the list brings the other 5.
            ((EditText) activity.findViewById(R.id.et_search_key)).setText("bulk");
            activity.findViewById(R.id.btn_search).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 30);
            toEnd(list);
            waitFor(() -> list.getAdapter().getItemCount() == 35);

            // Price: cheapest first, a second tap dearest first; sales: best seller first. Each sort pages anew.
            sortBy(activity, R.id.price_sort, 40001L);
            sortBy(activity, R.id.sales_sort, 40035L);
            sortBy(activity, R.id.price_sort, 40001L);
            sortBy(activity, R.id.price_sort, 40035L);
            toEnd(list);
            waitFor(() -> list.getAdapter().getItemCount() == 35);
            assertEquals(40001L, ((SearchListAdapter) list.getAdapter()).getInfoList().get(34).getId());

            // The mode button shows the same results in a grid.
            activity.findViewById(R.id.ib_list_mode).performClick();
            assertTrue(list.getAdapter() instanceof SearchGridAdapter);
            assertEquals(35, list.getAdapter().getItemCount());

            // The history: most recent first, kept when the screen stops, offered on the next visit.
            controller.pause().stop();
            ActivityController<SearchActivity> again = Robolectric.buildActivity(SearchActivity.class).setup();
            final ListView history = (ListView) again.get().findViewById(R.id.history_list_view);
            waitFor(() -> history.getAdapter().getCount() == 3);
            again.get().findViewById(R.id.et_search_key).requestFocus();
            assertEquals(View.VISIBLE, again.get().findViewById(R.id.history_key_layout).getVisibility());
            assertEquals("bulk", history.getAdapter().getItem(0));
            assertEquals("tv", history.getAdapter().getItem(1));
            assertEquals(3, history.getAdapter().getCount()); // two words and the clear row
            history.performItemClick(history.getChildAt(1), 1, 1);
            final RecyclerView list2 = (RecyclerView) again.get().findViewById(R.id.result_list_view);
            waitFor(() -> list2.getAdapter().getItemCount() == 3);

            // Clearing the history empties it at once.
            history.getAdapter().getView(2, null, history).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertEquals(0, history.getAdapter().getCount() - 1);
        } finally {
            bulk.stop();
        }
    }

    /** Reopened with a saved history, the search box takes focus before the history's message arrives: it shows. */
    @Test
    public void focusBeforeTheHistoryArrivesShowsIt() throws Exception {
        signOn();
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.et_search_key)).setText("phone");
        first.get().findViewById(R.id.btn_search).performClick();
        first.pause().stop();

        // Only created: the history thread reads the saved words and hands them to the main looper.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).create().get();
        again.findViewById(R.id.et_search_key).requestFocus();
        final ListView history = (ListView) again.findViewById(R.id.history_list_view);
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_key_layout).getVisibility());
        assertEquals("phone", history.getAdapter().getItem(0));
    }

    /** With a saved history, a search lets go of the box's focus: its results and the mode button show; a tap on the box shows the history. */
    @Test
    public void aSearchWithAHistoryShowsItsResults() throws Exception {
        signOn();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.et_search_key)).setText("phone");
        first.get().findViewById(R.id.btn_search).performClick();
        first.pause().stop();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ListView history = (ListView) again.findViewById(R.id.history_list_view);
        waitFor(() -> history.getAdapter().getCount() == 2);
        EditText box = (EditText) again.findViewById(R.id.et_search_key);
        box.requestFocus();
        box.setText("tv");
        again.findViewById(R.id.btn_search).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.history_key_layout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ib_list_mode).getVisibility());
        box.requestFocus();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_key_layout).getVisibility());
    }
}
