package com.zalmevik.hiphone.shopping.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.ShopTests;
import com.zalmevik.hiphone.shopping.activity.CategoryActivity;
import com.zalmevik.hiphone.shopping.activity.MainActivity;
import com.zalmevik.hiphone.shopping.adapter.CategoryMainListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends ShopTests {

    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row loaded, which asks for the next page of 30. */
    static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The category tab: categories on the left, the first one's sub-categories, a leaf's goods paged by 30. */
    @Test
    public void categoriesSubCategoriesAndPagedGoods() throws Exception {
        ShopServer bulk = serverWith("cat|id=40|parent=0|list=1|name=Bulk A|desc=a|order=4|pic=cat_x\n"
                + "cat|id=50|parent=0|list=1|name=Bulk B|desc=b|order=5|pic=cat_x\n"
                + bulkGoods(40, 40001, 35) + bulkGoods(50, 50001, 35));
        try {
            final MainActivity activity = startMain(1, 1);
            final LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll_bottom_btn_container);
            waitFor(() -> bar.getChildCount() == 9);
            bar.getChildAt(3).performClick();
            waitFor(() -> activity.findViewById(R.id.left_category_view) != null);
            final RecyclerView left = (RecyclerView) activity.findViewById(R.id.left_category_view);
            final RecyclerView main = (RecyclerView) activity.findViewById(R.id.main_list_view);
            waitFor(() -> left.getAdapter().getItemCount() == 5);

            // Phones, the first, has sub-categories: they fill the grid, and one opens its page.
            waitFor(() -> main.getAdapter().getItemCount() == 2);
            click(main, 0);
            Intent sub = nextIntent();
            assertEquals(CategoryActivity.class.getName(), sub.getComponent().getClassName());
            assertEquals(11L, sub.getLongExtra("id", 0));
            assertEquals(2, sub.getIntExtra("type", 0));

            // A leaf shows its goods 30 at a time; the end of the list brings the rest.
            click(left, 3);
            waitFor(() -> main.getAdapter().getItemCount() == 30);
            toEnd(main);
            waitFor(() -> main.getAdapter().getItemCount() == 35);

            // Another leaf pages again from its own start: its second page follows its first 30.
            click(left, 4);
            final CategoryMainListAdapter adapter = (CategoryMainListAdapter) main.getAdapter();
            waitFor(() -> adapter.getCategoryList().get(0).getId() == 50001L);
            toEnd(main);
            waitFor(() -> adapter.getItemCount() == 35);
            assertEquals(50001L, adapter.getCategoryList().get(0).getId());
            assertEquals(50035L, adapter.getCategoryList().get(34).getId());
        } finally {
            bulk.stop();
        }
    }
}
