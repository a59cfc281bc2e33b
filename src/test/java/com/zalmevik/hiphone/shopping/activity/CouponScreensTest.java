/*
 * Checks the coupon screen against a shop server that is started and stopped around each test, and
 * an account service that AccountTests starts. The test registers an account, signs on with it,
 * stores the sign-on info globally, and gives it coupons through HiCloudAccountService. The screen
 * sorts them by status into three lists. loaded reads each list back once that page's loading
 * overlay is gone. The rules screen is then built from the intent the coupon screen starts.
 */
package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.activity.OrdersTests.rows;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.shown;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.text;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** My coupons in three tabs (from the account cloud) and the coupon rules (from the shop). */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = OrdersTests.startServer();
		AccountTests.start();
	}

	@After
	public void tearDown() {
		OrdersTests.stopServer(server);
	}

	/**
	 * Validity period and use text are fixed, so only status, value and range tell the coupons
	 * apart in the assertions.
	 */
	private static CouponInfo coupon(int status, float value, String range) {
		CouponInfo c = new CouponInfo();
		c.setCouponStatus(status);
		c.setCouponValue(value);
		c.setValidStartDate("2026-12-01");
		c.setValidEndDate("2026-12-31");
		c.setCouponUseRangeDesc(range);
		c.setCouponUseDesc("Orders from 99");
		return c;
	}

	/**
	 * The overlay and the failure prompt are looked up inside the list's parent, so each tab page
	 * is checked on its own. The failure prompt must be shown exactly when the expected count is
	 * 0.
	 */
	private static List<View> loaded(CouponActivity screen, int listId, int n) throws Exception {
		final ListView lv = (ListView) screen.findViewById(listId);
		final View page = (View) lv.getParent();
		waitFor(() -> !shown(page.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertEquals(n, rows(lv).size());
		assertEquals(n == 0, shown(page.findViewById(R.id.loading_prompt_failed)));
		return rows(lv);
	}

	@Test
	public void myCouponsInThreeTabsAndTheRules() throws Exception {
		// a customer signed on on this phone, with coupons the shop gave
		String mobile = AccountTests.register("secret1");
		SignonInfo me = new SignonCall("k", "s", mobile, "secret1").signon();
		me.setSignonFlag(0);
		// The sign-on info from the call is stored globally with its flag set to 0, and the coupon
		// screen then finds the signed-on account there.
		Global.setSignonInfo(me);
		JXGLoginUtils.getInstance().setTokenExpireTimeIsZero();
		// The two status-2 coupons end up in the not-used list and the status-9 one in the
		// out-of-date list, as the counts passed to loaded show. The used list stays empty.
		HiCloudAccountService.addCoupon(mobile, "HSHOP", coupon(2, 30, "All phones"));
		HiCloudAccountService.addCoupon(mobile, "HSHOP", coupon(2, 12.5f, "Accessories"));
		HiCloudAccountService.addCoupon(mobile, "HSHOP", coupon(9, 50, "Televisions"));

		CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
		List<View> unused = loaded(screen, R.id.coupon_not_use_list, 2);
		assertEquals("30", text(unused.get(0), R.id.coupon_not_use_list_item_money));
		// The value 30 shows as "30" and 12.5 as "12.5", so a zero fraction is left off.
		assertEquals("12.5", text(unused.get(1), R.id.coupon_not_use_list_item_money));
		// The date line joins start and end with the coupon_zhi string between them.
		assertEquals("2026-12-01" + screen.getString(R.string.coupon_zhi) + "2026-12-31",
				text(unused.get(0), R.id.coupon_not_use_list_item_date));
		assertEquals("All phones", text(unused.get(0), R.id.coupon_not_use_list_item_name));
		assertEquals("Televisions", text(loaded(screen, R.id.coupon_outof_date_list, 1).get(0), R.id.coupon_outof_date_list_item_name));
		// Tapping the used tab moves the selected state from the not-used label to the used label.
		// Its list is then checked to be empty, with the failure prompt shown.
		screen.findViewById(R.id.coupon_tab_have_used_rl).performClick();
		assertTrue(screen.findViewById(R.id.coupon_tab_have_used_tv).isSelected());
		assertFalse(screen.findViewById(R.id.coupon_tab_not_use_tv).isSelected());
		loaded(screen, R.id.coupon_haveused_list, 0);

		// the rules, behind the title bar's right icon
		screen.findViewById(R.id.top_bar_layout_right_icon).performClick();
		// The started intent is only recorded, so the rules screen is built from it by hand and
		// waited on until its loading overlay is gone.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		final CouponUseRuleActivity rules = Robolectric.buildActivity(CouponUseRuleActivity.class, intent).setup().get();
		waitFor(() -> !shown(rules.findViewById(R.id.loading_prompt_progressbar_ll)));
		assertTrue(((TextView) rules.findViewById(R.id.coupon_use_rule_tv)).getText().toString().startsWith("Coupons are valid"));
	}
}
