/*
 * Tests the cart page, hosted as page 101 of the common screen, against goods put in the cart
 * through the same HTTP call the attribute dialog uses. openCart sets the activity and cart fields
 * that the helpers read, so it must run before row, cartNum, text or click. One test selects
 * goods, raises a count in edit mode and deletes with confirmation, checking the title count and
 * the total; the other settles after a login round trip into the checkout and checks the prompts
 * shown when nothing is selected.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommitOrderActivity;
import com.zalmevik.hiphone.shopping.activity.CommonActivity;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest extends GoodsTests {
	private CommonActivity activity;
	private View cart;

	/** Puts goods (one each) into the user's cart as the attribute dialog does. */
	private static void addToCart(long... goodIds) throws Exception {
		List<CartGoodInfo> goods = new ArrayList<CartGoodInfo>();
		for (long id : goodIds) {
			CartGoodInfo g = new CartGoodInfo();
			g.setGoodId(id);
			g.setNumber(1);
			g.setOprMode(1);
			goods.add(g);
		}
		// The update flag follows the current login state: 0 when logged in, 1 otherwise.
		int userFlag = JXGLoginUtils.getInstance().isLogined() ? 0 : 1;
		GoodsTests.request(h -> HiPhoneShoppingHttpHandler.getInstance().commitCartUpdate(h, 1, goods, userFlag));
	}

	/** The cart page as the goods detail page's cart icon opens it, once it shows n goods. */
	private void openCart(int n) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("Page", 101);
		activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
		cart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_common_container).getView();
		// Waits for both the adapter count and the laid-out rows, since row searches only rows
		// that are on screen.
		waitFor(() -> list().getAdapter().getCount() == n && list().getChildCount() == n);
	}

	private ListView list() {
		return (ListView) cart.findViewById(R.id.lv_cart_goods);
	}

	private String text(int id) {
		return ((TextView) cart.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		cart.findViewById(id).performClick();
	}

	/** The row of the good with this name. */
	private View row(String name) {
		// Only laid-out children are searched; a name with no row fails the test with an
		// AssertionError.
		for (int i = 0; i < list().getChildCount(); i++) {
			View row = list().getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.tv_cart_goods_name)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private int cartNum(String name) {
		// Reads the adapter's data rather than the views, returning 0 when no item has the name.
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			CartContentInfo c = (CartContentInfo) list().getAdapter().getItem(i);
			if (name.equals(c.getName())) {
				return c.getCartNum();
			}
		}
		return 0;
	}

	@Test
	public void listsSelectsChangesAndDeletes() throws Exception {
		GoodsTests.signOn(true);
		addToCart(3001, 1101);
		openCart(2);
		// Nothing is selected on opening; select all then counts both goods in the title and
		// totals them.
		assertEquals("购物车(0)", text(R.id.tv_cart_title));
		click(R.id.ll_selectedall);
		assertEquals("购物车(2)", text(R.id.tv_cart_title));
		assertEquals("合计：¥288.00", text(R.id.tv_cart_total_price));

		// edit: the charger's count raised in the right third of its count box, sent when editing ends
		click(R.id.tv_cart_opt);
		assertEquals("删除", text(R.id.tv_cart_goto_pay));
		// Runs pending layout so the count box has a width for the touch position below.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View count = row("USB-C fast charger").findViewById(R.id.tv_cart_good_count);
		long now = SystemClock.uptimeMillis();
		// A down event at 90 percent of the width falls in the right third, which raises the
		// count; the total grows by the charger's price, 377 − 288 = 89.
		count.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, count.getWidth() * 0.9f, 5, 0));
		assertEquals("合计：¥377.00", text(R.id.tv_cart_total_price));
		// Leaving edit mode sends the changed count; the reply's toast and the reloaded count of 2
		// confirm the server took it.
		click(R.id.tv_cart_opt);
		waitFor(() -> "购物车已更新".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> cartNum("USB-C fast charger") == 2 && list().getChildCount() == 2);

		// the phone alone selected and deleted after the confirmation
		row("USB-C fast charger").findViewById(R.id.cb_item_selected).performClick();
		// Unselecting the charger leaves only the phone: 288 − 89 = 199.
		assertEquals("合计：¥199.00", text(R.id.tv_cart_total_price));
		// In edit mode the pay button deletes, and first asks for confirmation, naming how many
		// goods are selected.
		click(R.id.tv_cart_opt);
		click(R.id.tv_cart_goto_pay);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除这1件商品吗？", ((TextView) confirm.findViewById(R.id.tv_dlg_message)).getText().toString());
		confirm.findViewById(R.id.tv_dlg_confirm).performClick();
		// One row remains, the charger, still with the count of 2 sent earlier.
		waitFor(() -> list().getAdapter().getCount() == 1 && cartNum("USB-C fast charger") == 2);
	}

	@Test
	public void settlesAfterLoginIntoTheCheckout() throws Exception {
		GoodsTests.signOn(false);
		addToCart(3001);
		openCart(1);
		click(R.id.ll_selectedall);
		click(R.id.tv_cart_goto_pay);
		ShadowActivity shadow = shadowOf(activity);
		// Settling while not logged in first starts the login screen for a result.
		ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
		assertEquals(LoginRegisterDialog.class.getName(), login.intent.getComponent().getClassName());
		shadow.getNextStartedActivity(); // the login screen
		GoodsTests.signOn(true);
		// The result arrives after signOn(true), so the cart goes on to the checkout.
		shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		Intent checkout = shadow.getNextStartedActivity();
		assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
		// The checkout gets a temporary order, marked by the orderStatus extra and a serial number
		// starting with T.
		assertEquals("temp", checkout.getStringExtra("orderStatus"));
		assertEquals('T', checkout.getStringExtra("orderSn").charAt(0));

		// nothing selected: nothing to settle, nothing to delete
		click(R.id.ll_selectedall);
		click(R.id.tv_cart_goto_pay);
		assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
		click(R.id.tv_cart_opt);
		click(R.id.tv_cart_goto_pay);
		assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
	}
}
