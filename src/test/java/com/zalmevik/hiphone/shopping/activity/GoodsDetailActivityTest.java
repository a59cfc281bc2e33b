/*
 * Opens the goods detail page against the data GoodsTests serves and checks what the page shows
 * and where its links go. open builds the page with an objectId extra. It waits until either the
 * scroll view is visible or the loading prompt has text, so it returns for both a loaded and a
 * failed good. Swipes are raw touch events sent to the activity. Coupon buttons are gathered from
 * four rows in order. The sign-on state set before opening decides whether a coupon tap receives
 * the coupon or starts the login dialog.
 */
package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest extends GoodsTests {

	/** The detail page of a good, once its reply is shown. */
	static GoodsDetailActivity open(long objectId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
				.putExtra("objectId", objectId);
		GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		waitFor(() -> a.findViewById(R.id.detail_scrollview).getVisibility() == View.VISIBLE
				|| text(a, R.id.detail_loading_prompt_tv).length() > 0);
		return a;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A quick horizontal swipe over the page: direction -1 to the left, 1 to the right. */
	private static void fling(GoodsDetailActivity a, int direction) {
		long t = SystemClock.uptimeMillis();
		float x = 360, y = 300;
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves 10 ms and 40 px apart, then the up at 200 px after 60 ms. That is a sweep of
		// about 3300 px per second, which the page takes as a swipe, as the flipper assertions
		// show.
		for (int i = 1; i <= 5; i++) {
			a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * 40, y, 0));
		}
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + direction * 200, y, 0));
	}

	private static List<Button> couponButtons(GoodsDetailActivity a) {
		List<Button> out = new ArrayList<Button>();
		// Buttons are collected row by row, then child by child, so the index runs across rows.
		// Index 2 is the third coupon wherever it sits.
		for (int id : new int[] {R.id.detail_coupont_ll_one, R.id.detail_coupont_ll_two,
				R.id.detail_coupont_ll_three, R.id.detail_coupont_ll_four}) {
			ViewGroup row = (ViewGroup) a.findViewById(id);
			for (int i = 0; i < row.getChildCount(); i++) {
				out.add((Button) row.getChildAt(i));
			}
		}
		return out;
	}

	@Test
	public void showsTheGoodWithShopCouponsAndLinks() throws Exception {
		GoodsTests.signOn(true);
		GoodsTests.loadEcommerces();
		GoodsDetailActivity a = open(1001);
		assertEquals("Zephyr X1 smart phone", text(a, R.id.detail_goods_name_tv));
		assertEquals("6.5 inch, 5G, dual camera", text(a, R.id.detail_goods_desc_tv));
		assertEquals("1899.00", text(a, R.id.detail_promote_price_tv));
		assertTrue(text(a, R.id.detail_sold_num_tv).startsWith("已售 "));
		ViewFlipper posters = (ViewFlipper) a.findViewById(R.id.detail_picture_flipper_is);
		assertEquals(2, posters.getChildCount());
		// A left swipe moves the two-poster flipper from child 0 to 1, and a right swipe brings it
		// back.
		fling(a, -1);
		assertEquals(1, posters.getDisplayedChild());
		fling(a, 1);
		assertEquals(0, posters.getDisplayedChild());
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.ll_pic_container)).getChildCount());
		assertEquals(2, ((GridView) a.findViewById(R.id.detail_promote_listview)).getAdapter().getCount());
		assertEquals("商家： Zephyr official store", text(a, R.id.detail_provider_name_tv));
		assertEquals("Phones, TVs and accessories", text(a, R.id.detail_provider_service_info_tv));
		assertEquals("物流： Next-day delivery", text(a, R.id.detail_logist_tv));

		// coupons: the free-delivery one (one per user) is received, then refused as already got
		List<Button> coupons = couponButtons(a);
		assertEquals(3, coupons.size());
		assertEquals("Delivery fee off", coupons.get(2).getText().toString());
		coupons.get(2).performClick();
		// The receive request answers after the click returns, so the test polls until the latest
		// toast is the success text.
		waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		coupons.get(2).performClick();
		waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

		a.findViewById(R.id.detail_contact_us_tv).performClick();
		// The contact link starts an activity by a URI rather than by class, so its data string is
		// checked.
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
		a.findViewById(R.id.detail_shop_cart_img).performClick();
		Intent cart = shadowOf(a).getNextStartedActivity();
		assertEquals(CommonActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(101, cart.getIntExtra("Page", 0));
		a.findViewById(R.id.detail_home_img).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The home icon both starts MainActivity and finishes the detail page.
		assertTrue(a.isFinishing());
	}

	@Test
	public void couponAsksForLoginAndAnUnknownGoodFails() throws Exception {
		// When signed off, a coupon tap starts the login dialog for a result instead of sending a
		// request.
		GoodsTests.signOn(false);
		GoodsDetailActivity a = open(1001);
		couponButtons(a).get(0).performClick();
		assertEquals(LoginRegisterDialog.class.getName(),
				shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// An unknown id and id 0 both end in the failure text, and that text is also what lets
		// open stop waiting.
		assertEquals("加载失败，请稍后重试", text(open(9999), R.id.detail_loading_prompt_tv));
		assertEquals("加载失败，请稍后重试", text(open(0), R.id.detail_loading_prompt_tv));
	}
}
