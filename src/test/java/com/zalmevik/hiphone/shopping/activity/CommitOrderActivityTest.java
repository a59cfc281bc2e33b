/*
 * Checks the pay screen, which loads an order by serial number and status, shows the amount, and
 * enables its pay button only after a successful load. setUp signs on through GoodsTests for every
 * test. Wallet apps are faked by registering package entries with the package manager, because
 * without one the screen only shows a not-installed toast. With a wallet present, payment here
 * comes back as failed. The screen reports that in a toast and in the result intent it finishes
 * with.
 */
package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.GoodsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.GoodsTests;
import com.zalmevik.hiphone.shopping.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CommitOrderActivityTest extends GoodsTests {

	@Before
	public void setUp() throws Exception {
		GoodsTests.signOn(true);
	}

	/**
	 * Only the package name is set, on the package info and on its application info. That is
	 * enough for the package manager shadow to list the package as installed.
	 */
	private static void installWallet(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * The totalFee extra is added only when it is given. The temp-order cases leave it out and
	 * still show 178.00, which is read from the loaded order.
	 */
	private static ActivityController<CommitOrderActivity> open(String orderSn, String status, String totalFee) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class)
				.putExtra("orderSn", orderSn).putExtra("accessToken", "t").putExtra("orderStatus", status);
		if (totalFee != null) {
			intent.putExtra("totalFee", totalFee);
		}
		return Robolectric.buildActivity(CommitOrderActivity.class, intent).setup();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A temporary order is checked, its trade info uploaded and its amount shown; each method pays nothing. */
	@Test
	public void paysWithAlipayOrWeChatAndReportsTheUnpaidAnswer() throws Exception {
		installWallet("com.eg.android.AlipayGphone");
		installWallet("com.tencent.mm");
		// tempOrder returns the serial of a new temporary order. Its total, as the screen shows it
		// below, is 178.00.
		String sn = GoodsTests.tempOrder(3001, 2);

		CommitOrderActivity ali = open(sn, "temp", null).get();
		waitFor(() -> ali.findViewById(R.id.commit_order_pay_bt).isEnabled());
		assertEquals("应付金额：¥178.00", text(ali, R.id.commit_order_amount_tv));
		ali.findViewById(R.id.commit_order_pay_bt).performClick();
		waitFor(ali::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(ali).getResultCode());
		assertEquals("支付失败", shadowOf(ali).getResultIntent().getStringExtra("payResult"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// the formal order behind it, as the order list opens it, with the amount it passes
		CommitOrderActivity wx = open(sn.substring(1), "formal", "178.0").get();
		waitFor(() -> wx.findViewById(R.id.commit_order_pay_bt).isEnabled());
		assertEquals("应付金额：¥178.00", text(wx, R.id.commit_order_amount_tv));
		// Tapping the second method's row selects it before pay. Here the screen is already
		// finishing when the click returns, so it is asserted directly without a waitFor.
		wx.findViewById(R.id.commit_order_wx_ll).performClick();
		wx.findViewById(R.id.commit_order_pay_bt).performClick();
		assertTrue(wx.isFinishing());
		assertEquals("支付失败", shadowOf(wx).getResultIntent().getStringExtra("payResult"));
	}

	/** An unknown order shows the failure text and cannot be paid; without the wallet app nothing is paid. */
	@Test
	public void unknownOrderAndMissingWallet() throws Exception {
		// T000 is a serial the server does not know. The load fails with the retry text and the
		// pay button stays disabled.
		CommitOrderActivity unknown = open("T000", "temp", null).get();
		waitFor(() -> "加载失败，请稍后重试".equals(text(unknown, R.id.loading_prompt_tv)));
		assertFalse(unknown.findViewById(R.id.commit_order_pay_bt).isEnabled());

		// No wallet package is registered in this test, so pay stops at the not-installed toast
		// and the screen stays open.
		CommitOrderActivity a = open(GoodsTests.tempOrder(3001, 1), "temp", null).get();
		waitFor(() -> a.findViewById(R.id.commit_order_pay_bt).isEnabled());
		a.findViewById(R.id.commit_order_pay_bt).performClick();
		assertEquals("未安装支付宝钱包，请下载安装", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
