/*
 * Tests the personal page by hosting a PersonalFragment alone in a bare FragmentActivity. The
 * sign-on state, nickname and orders are prepared through GoodsTests and the account service
 * before open is called. name and tap read the views of the activity that open stores, so open
 * must come first. The signed-in test checks the name, the order badges, a profile broadcast that
 * refreshes the name and where each entry leads; the signed-out test checks that the entries lead
 * to the login dialog.
 */
package com.zalmevik.hiphone.shopping.activity.fragment;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.activity.CouponActivity;
import com.zalmevik.hiphone.shopping.activity.MyAddressActivity;
import com.zalmevik.hiphone.shopping.activity.MyOrdersActivity;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.customer.SelfServiceAccount;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.login.LoginRegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;


@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest extends GoodsTests {
	private FragmentActivity activity;

	/** The personal page in the tab container, as MainActivity shows it. */
	private void open() {
		// setup brings the host to resumed before the fragment is added, and commitNow attaches it
		// at once, so its views exist when open returns.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment())
				.commitNow();
	}

	private String name() {
		return ((TextView) activity.findViewById(R.id.personal_account_name_tv)).getText().toString();
	}

	private Intent tap(int id) {
		activity.findViewById(id).performClick();
		Intent i = shadowOf(activity).getNextStartedActivity();
		// A screen may be started from the activity or from the application context, so both
		// shadows are asked, the activity's first.
		return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void nickName(String name) {
		HashMap<String, String> p = new HashMap<String, String>();
		// Needs a signed-on app, since the access token is read from the current sign-on info.
		p.put("accessToken", HiPhoneApplication.sApp.getmSignonInfo().getToken());
		p.put("nickName", name);
		Global.getAccountService().updateCustomerInfo(p);
	}

	@Test
	public void showsTheAccountAndOrderCountsAndOpensOrdersCouponsAndAddresses() throws Exception {
		GoodsTests.signOn(true);
		nickName("Tester");
		GoodsTests.tempOrder(3001, 1);
		open();
		waitFor(() -> "Tester".equals(name()));
		TextView unpaidBadge = (TextView) activity.findViewById(R.id.personal_nopayment_red_circle);
		// The order made by tempOrder shows as an unpaid count of 1, while the unreceived badge
		// stays hidden.
		waitFor(() -> "1".equals(unpaidBadge.getText().toString()) && unpaidBadge.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.personal_noreceiving_red_circle).getVisibility());
		nickName("Tester 2");
		// The profile broadcast makes the page read the account again and pick up the second
		// nickname.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JXGLoginUtils.NewProfileAction));
		waitFor(() -> "Tester 2".equals(name()));

		Intent unpaid = tap(R.id.personal_nopayment_ll);
		assertEquals(MyOrdersActivity.class.getName(), unpaid.getComponent().getClassName());
		// The unpaid, unreceived and customer-service entries open MyOrdersActivity at positions
		// 1, 2 and 3; all orders passes no position at all.
		assertEquals(1, unpaid.getIntExtra("key_position", 0));
		assertEquals(2, tap(R.id.personal_noreceiving_ll).getIntExtra("key_position", 0));
		assertEquals(3, tap(R.id.personal_customerservice_ll).getIntExtra("key_position", 0));
		Intent all = tap(R.id.personal_allorders_ll);
		assertEquals(MyOrdersActivity.class.getName(), all.getComponent().getClassName());
		assertFalse(all.hasExtra("key_position"));
		assertEquals(CouponActivity.class.getName(), tap(R.id.personal_coupon_ll).getComponent().getClassName());
		assertEquals(MyAddressActivity.class.getName(), tap(R.id.personal_myaddress_ll).getComponent().getClassName());
		assertEquals(SelfServiceAccount.class.getName(), tap(R.id.personal_account_head_civ).getComponent().getClassName());
	}

	@Test
	public void asksForLoginWhenNotLoggedIn() throws Exception {
		GoodsTests.signOn(false);
		open();
		// Signed out, the name view keeps its fixed label, and each listed entry opens the login
		// dialog instead of its screen.
		waitFor(() -> "我的账户".equals(name()));
		for (int id : new int[] {R.id.personal_account_name_tv, R.id.personal_nopayment_ll, R.id.personal_allorders_ll,
				R.id.personal_coupon_ll, R.id.personal_myaddress_ll}) {
			assertEquals(LoginRegisterDialog.class.getName(), tap(id).getComponent().getClassName());
		}
	}
}
