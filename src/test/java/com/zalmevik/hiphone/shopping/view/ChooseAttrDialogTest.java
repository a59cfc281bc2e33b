/*
 * Drives ChooseAttrDialog from the detail page of good 1001 through the real activities. The tests
 * cover choosing colour, memory and quantity and adding to the cart, buying at once through a
 * temporary order and CommitOrderActivity, the refusal when an attribute is missing, and the login
 * that buying requires. The last test feeds the dialog's handler directly to show that the values
 * chosen for a multiple-choice attribute stay selected when the good is reloaded.
 */
package com.zalmevik.hiphone.shopping.view;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CommitOrderActivity;
import com.zalmevik.hiphone.shopping.activity.GoodsDetailActivity;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;
import com.zalmevik.shopping.sdk.bean.Attribute;
import com.zalmevik.shopping.sdk.bean.AttributeValue;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ChooseAttrDialogTest extends GoodsTests {
	/**
	 * Set by openDialog; the tests read the activities that this page starts.
	 */
	private GoodsDetailActivity detail;

	/** The detail page of the phone (colour and memory to choose) and the dialog one of its buttons opens. */
	private Dialog openDialog(int buttonId) throws Exception {
		// objectId 1001 opens the phone, which has colour and memory to choose.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
				.putExtra("objectId", 1001L);
		detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		// The page loads asynchronously, and the button below only exists once the scroll view is
		// visible.
		waitFor(() -> detail.findViewById(R.id.detail_scrollview).getVisibility() == View.VISIBLE);
		detail.findViewById(buttonId).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog builds its value buttons after loading, so the test waits until the "Blue"
		// button exists.
		waitFor(() -> find(d.getWindow().getDecorView(), "Blue") != null);
		return d;
	}

	/** The attribute value button with this text. */
	private static Button find(View v, String text) {
		// A depth-first search that returns the first Button with exactly this text, or null when
		// none is found.
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static void choose(Dialog d, String value) throws Exception {
		find(d.getWindow().getDecorView(), value).performClick();
		// Idles the main looper so that the work the click posts runs before the next assertion.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** A tap on the quantity box at x (left third lowers, right third raises the number). */
	private static void tapQuantity(Dialog d, float x) {
		View box = d.findViewById(R.id.choose_num_fl);
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is sent, at the fraction x of the box's width and 5 pixels down.
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * box.getWidth(), 5, 0));
	}

	@Test
	public void choosesAttributesAndQuantityAndAddsToTheCart() throws Exception {
		GoodsTests.signOn(true);
		Dialog d = openDialog(R.id.detail_add_cart_tv);
		choose(d, "Blue");
		choose(d, "256GB");
		// the promotion price 1899 with Blue's 50 and 256GB's 300
		assertEquals("¥2249.00", ((TextView) d.findViewById(R.id.choose_price)).getText().toString());
		// From the starting 1, two taps on the right and one on the left leave 2.
		tapQuantity(d, 0.9f);
		tapQuantity(d, 0.9f);
		tapQuantity(d, 0.1f);
		assertEquals("2", ((TextView) d.findViewById(R.id.choose_num_tv)).getText().toString());
		d.findViewById(R.id.choose_conform_bt).performClick();
		waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		// A successful add closes the dialog.
		assertFalse(d.isShowing());
	}

	@Test
	public void buysNowThroughATemporaryOrderAndTheCheckout() throws Exception {
		GoodsTests.signOn(true);
		PackageInfo wallet = new PackageInfo();
		// A package with this name is installed so the app finds the payment app present on the
		// device.
		wallet.packageName = "com.eg.android.AlipayGphone";
		wallet.applicationInfo = new ApplicationInfo();
		wallet.applicationInfo.packageName = wallet.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
		Dialog d = openDialog(R.id.detail_buy_tv);
		choose(d, "White");
		choose(d, "128GB");
		d.findViewById(R.id.choose_conform_bt).performClick();
		ShadowActivity shadow = shadowOf(detail);
		// Confirming in buy mode starts CommitOrderActivity for a result, as a temporary order
		// with request code 1.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(CommitOrderActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("temp", started.intent.getStringExtra("orderStatus"));
		assertEquals(1, started.requestCode);

		CommitOrderActivity pay = Robolectric.buildActivity(CommitOrderActivity.class, started.intent).setup().get();
		waitFor(() -> pay.findViewById(R.id.commit_order_pay_bt).isEnabled());
		// The amount equals the promotion price of 1899, so White and 128GB add nothing to it.
		assertEquals("应付金额：¥1899.00", ((TextView) pay.findViewById(R.id.commit_order_amount_tv)).getText().toString());
		pay.findViewById(R.id.commit_order_pay_bt).performClick();
		waitFor(pay::isFinishing);
		// Passes the payment screen's result back to the detail page, which then shows the toast
		// the next line waits for.
		shadow.receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void confirmNeedsEveryAttributeAndBuyingNeedsLogin() throws Exception {
		// Signs on without a login, so buying must send the customer to log in.
		GoodsTests.signOn(false);
		Dialog d = openDialog(R.id.detail_add_cart_tv);
		choose(d, "Blue");
		// Only colour is chosen, not memory, so confirming shows the toast and adds nothing.
		d.findViewById(R.id.choose_conform_bt).performClick();
		assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

		Dialog buy = openDialog(R.id.detail_buy_tv);
		// Without a login, confirming opens LoginRegisterDialog with request code 2000.
		buy.findViewById(R.id.choose_conform_bt).performClick();
		ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertNotNull(login);
		assertEquals(LoginRegisterDialog.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(2000, login.requestCode);
	}

	/**
	 * Builds a good with one attribute, id 5, whose selected type is 2 and whose two values are
	 * Case and Film. Each call returns new objects, so a variant starts with both values
	 * unselected.
	 */
	private static GoodDetailInfo extrasGood() {
		List<AttributeValue> values = new ArrayList<AttributeValue>();
		for (String name : new String[] {"Case", "Film"}) {
			AttributeValue v = new AttributeValue();
			v.setAttrId(5);
			v.setGoodAttrId(105);
			v.setAttrSelectedType(2);
			v.setAttrValue(name);
			values.add(v);
		}
		Attribute extras = new Attribute();
		extras.setAttrId(5);
		extras.setGoodAttrId(105);
		extras.setAttrSelectedType(2);
		extras.setAttrName("Extras");
		extras.setAttrValues(values);
		List<Attribute> attrs = new ArrayList<Attribute>();
		attrs.add(extras);
		GoodDetailInfo good = new GoodDetailInfo();
		good.setId(7);
		good.setAttributes(attrs);
		return good;
	}

	/** Two values of a multiple-choice attribute, chosen and then found again in a reloaded variant. */
	@Test
	public void multipleChoiceValuesSurviveAVariantReload() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		GoodDetailInfo good = extrasGood();
		// A bare Activity serves as host. The dialog is built directly, with no detail page behind
		// it.
		ChooseAttrDialog d = new ChooseAttrDialog(host, good, 1, 0, host);
		HashMap<String, List<AttributeValue>> chosen = new HashMap<String, List<AttributeValue>>();
		// The key is the attribute id as a string, and both values are chosen.
		chosen.put("5", new ArrayList<AttributeValue>(good.getAttributes().get(0).getAttrValues()));
		// handleMessage is called directly, so the saved choice takes effect at once without the
		// looper.
		d.mHandler.handleMessage(Message.obtain(d.mHandler, ChooseAttrDialog.SAVE_ATTRIBUTE_VALUE, chosen));

		GoodDetailInfo variant = extrasGood();
		// Loading the variant must mark both values as selected again, which the loop below
		// checks.
		d.mHandler.handleMessage(Message.obtain(d.mHandler, ChooseAttrDialog.GET_ATTR_DETAIL_INFO, variant));
		for (AttributeValue v : variant.getAttributes().get(0).getAttrValues()) {
			assertTrue(v.getAttrValue(), v.isSelected());
		}
	}
}
