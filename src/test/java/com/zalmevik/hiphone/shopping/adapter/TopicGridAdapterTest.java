/*
 * Tests a coupon card on the topic page. couponCard opens a new CategoryActivity for topic 1 on
 * each call and returns the second coupon card once it is laid out, so each call reflects the
 * server's current state for the signed-on user. The test taps the card signed out, then signed in
 * twice, checking the button label and the toast each time.
 */
package com.zalmevik.hiphone.shopping.adapter;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CategoryActivity;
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
public class TopicGridAdapterTest extends GoodsTests {

	/** The second coupon card of the December sale topic page (300 off phones, one per user). */
	private static View couponCard() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
				.putExtra("id", 1L).putExtra("type", 1).putExtra("title", "December sale");
		CategoryActivity a = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
		RecyclerView list = (RecyclerView) a.findViewById(R.id.result_list_view);
		List<View> cards = new ArrayList<View>();
		// waitFor polls this block, and each poll rescans the list from scratch, which is why
		// cards is cleared first; while only the first card is laid out, the list scrolls 100 px
		// so that the second one gets bound.
		waitFor(() -> {
			cards.clear();
			for (int i = 0; i < list.getChildCount(); i++) {
				if (list.getChildAt(i).findViewById(R.id.coupons_get) != null) {
					cards.add(list.getChildAt(i));
				}
			}
			if (cards.size() == 1) {
				list.scrollBy(0, 100); // the second card below the topic's picture
			}
			return cards.size() == 2;
		});
		return cards.get(1);
	}

	@Test
	public void topicCouponCardAsksForLoginThenIsReceivedOnce() throws Exception {
		GoodsTests.signOn(false);
		couponCard().performClick();
		assertEquals(LoginRegisterDialog.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		GoodsTests.signOn(true);
		View card = couponCard();
		// The label before receiving differs from the one shown after, and a second tap gets a
		// different toast, so the server lets each user receive this coupon only once.
		assertEquals("立即领取", ((TextView) card.findViewById(R.id.coupons_get)).getText().toString());
		card.performClick();
		waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		View again = couponCard();
		assertEquals("已领取", ((TextView) again.findViewById(R.id.coupons_get)).getText().toString());
		again.performClick();
		waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
	}
}
