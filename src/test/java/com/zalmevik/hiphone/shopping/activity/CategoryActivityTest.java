/*
 * Drives the category screen against a shop server built from text records, one server per test,
 * stopped in a finally block so that a failed assertion does not leave it running. Each test opens
 * the screen with an id, a type and a title, and waits for the grid's adapter to reach a count. It
 * then scrolls to the end, which makes the screen fetch and append the next page. The category
 * test also listens for the adapter's insert notice. The topic test checks the item view types
 * that put the picture, the coupon and the goods in order.
 */
package com.zalmevik.hiphone.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.adapter.TopicGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends ShopTests {

    /**
     * Signs on before the activity is built and set up, so that sign-on is in place when its
     * creation runs. The tests pass type 2 with a category id and type 1 with a topic id.
     */
    private static CategoryActivity open(long id, int type, String title) {
        signOn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("log", "l");
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper after the scroll lets the layout run, and the layout is what brings
     * the screen to ask for the next page. Idling does not wait for the server's reply, so each
     * call is followed by a waitFor on the new count.
     */
    private static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A category page: its goods in a grid, 30 at a time, the rest at the end; a good opens its detail. */
    @Test
    public void categoryPageShowsGoodsPaged() throws Exception {
        // One category record with id 40 and 35 generated goods. The last row's detail intent
        // shows that their ids run from 40001 to 40035. Thirty of them fill the first page and 5
        // are left for the second.
        ShopServer bulk = serverWith("cat|id=40|parent=0|list=1|name=Bulk A|desc=a|order=4|pic=cat_x\n"
                + bulkGoods(40, 40001, 35));
        try {
            CategoryActivity activity = open(40, 2, "Bulk A");
            assertEquals("Bulk A", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.result_list_view);
            waitFor(() -> list.getAdapter().getItemCount() == 30);
            // Holds the start and the count of the latest insert notice. It is an array so that
            // the anonymous observer can write to it.
            final int[] inserted = new int[2];
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted[0] = positionStart;
                    inserted[1] = itemCount;
                }
            });
            toEnd(list);
            waitFor(() -> list.getAdapter().getItemCount() == 35);
            // The grid is told of the 5 new rows after the 30.
            assertEquals(30, inserted[0]);
            assertEquals(5, inserted[1]);
            // Scrolled again because the 5 new rows have to be laid out before position 34 has a
            // view holder to click.
            toEnd(list);
            assertTrue(list.findViewHolderForAdapterPosition(34) != null);

            list.findViewHolderForAdapterPosition(34).itemView.performClick();
            Intent detail = nextIntent();
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            // Position 34 is the 35th good, and 40001 + 34 = 40035.
            assertEquals(40035L, detail.getLongExtra("objectId", 0));
        } finally {
            bulk.stop();
        }
    }

    /** A topic page: its picture, its coupons full width, its goods in two columns, paged by 30. */
    @Test
    public void topicPageShowsPictureCouponsAndGoods() throws Exception {
        // The topic's item list is d1 followed by g40001 to g40035, so it has 36 entries.
        StringBuilder items = new StringBuilder("d1");
        for (int i = 40001; i <= 40035; i++) {
            items.append(",g").append(i);
        }
        ShopServer bulk = serverWith(bulkGoods(40, 40001, 35) + "topic|id=9|name=Bulk week|desc=x|showType=0|bg=topic_1_bg|pic=topic_1|items="
                + items + "\n");
        try {
            CategoryActivity activity = open(9, 1, "Bulk week");
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.result_list_view);
            final TopicGridAdapter adapter = (TopicGridAdapter) list.getAdapter();
            // 31 items after the first page: the header row, one coupon row and 30 goods. The view
            // types read at positions 0, 1 and 2 show this layout.
            waitFor(() -> adapter.getItemCount() == 31);
            // The picture heads the page, then the coupon, then the goods.
            assertEquals(-1, adapter.getItemViewType(0));
            assertEquals(5, adapter.getItemViewType(1));
            assertEquals(1, adapter.getItemViewType(2));
            toEnd(list);
            // 37 is the header, the coupon and all 35 goods. The page of 30 keeps the coupon and
            // header out of its count.
            waitFor(() -> adapter.getItemCount() == 37);
            toEnd(list);
            assertTrue(list.findViewHolderForAdapterPosition(36) != null);
        } finally {
            bulk.stop();
        }
    }
}
