/*
 * Drives the my-orders screen, its order detail, payment, logistics and comment screens under
 * Robolectric, against a shop server started for each test and a freshly signed-on user, so each
 * test sees only the orders it places. Orders are placed and changed through the app's own HTTP
 * handler and the server's setters before the list activity is built on a chosen tab. Each
 * assertion then polls the main looper with waitFor until the asynchronous load has filled the
 * adapter. Screens that the list or the detail starts are built from the very intent they
 * recorded, and their answers are fed back with receiveResult.
 */
package com.zalmevik.hiphone.shopping.activity;

import static com.zalmevik.hiphone.shopping.activity.OrdersTests.call;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.placeOrder;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.rows;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.shown;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.text;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.texts;
import static com.zalmevik.hiphone.shopping.activity.OrdersTests.waitFor;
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
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hiphone.shopping.R;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.view.LoadMoreListView;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** My orders by tab, the order detail, delete, pay, logistics and comment, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreensTest {
	/**
	 * Started in setUp and stopped in tearDown, so no orders carry over from one test to the next.
	 */
	private ShopServer server;
	/**
	 * Set only by open, and every view lookup goes through it, so each test must call open before
	 * reading rows or tabs.
	 */
	private MyOrdersActivity orders;

	@Before
	public void setUp() throws Exception {
		// startServer also points the JVM's HTTP proxy at this server, so the app's requests reach
		// it without any change to the app.
		server = OrdersTests.startServer();
		// A new token for each test keeps this test's orders apart, because the server keeps one
		// state per token.
		OrdersTests.signOn();
	}

	@After
	public void tearDown() {
		// The proxy properties are cleared before the stop, so no later code sends requests to a
		// closed port.
		OrdersTests.stopServer(server);
	}

	private void open(int position) {
		// The position extra picks the tab the screen opens on, such as PositionAll or
		// PositionNoPayment.
		Intent intent = new Intent().putExtra(MyOrdersActivity.KeyPosition, position);
		// setup() takes the activity through its create, start and resume steps before get() hands
		// it back.
		orders = Robolectric.buildActivity(MyOrdersActivity.class, intent).setup().get();
		// Runs whatever the activity posted while starting; rows still arrive later, which is why
		// the tests go on to call waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView list(int id) {
		return (ListView) orders.findViewById(id);
	}

	/** Waits until the list's page is loaded with n rows. */
	private List<View> loaded(final ListView lv, final int n) throws Exception {
		// The loading prompt is found two levels above the list, in the page that holds both the
		// list and its prompt.
		final View page = (View) lv.getParent().getParent();
		// Both conditions are needed, because a row count left from an earlier load can already
		// equal n while a new load still shows its spinner.
		waitFor(() -> !shown(page.findViewById(R.id.loading_prompt_progressbar_ll)) && rows(lv).size() == n);
		// rows() builds new views from the adapter with no view to reuse, so these are fresh
		// instances and not the views on screen.
		return rows(lv);
	}

	private String number(String sn) {
		// Formats the number text just as a row shows it, so rows can be matched exactly against
		// the sn values from placeOrder.
		return orders.getString(R.string.my_orders_order_number, sn);
	}

	/** The pull-down gesture of a PullRefreshLayout2: its listener's onRefresh. */
	private static void pull(View layout) throws Exception {
		// Calling the private listener skips the drag gesture; the lookup throws
		// NoSuchFieldException if the support library names the field differently.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
	}

	/** The list's load-more (its end reached or its footer tapped): its listener's onLoadMore. */
	private static void loadMore(ListView lv) throws Exception {
		// The field is declared on LoadMoreListView itself, so getDeclaredField on that class
		// finds it.
		Field f = LoadMoreListView.class.getDeclaredField("mLoadMoreListener");
		f.setAccessible(true);
		((LoadMoreListView.OnLoadMoreListener) f.get(lv)).onLoadMore();
	}

	/** Opens the screen the orders list started for a result. */
	private <T extends Activity> T next(Class<T> type) {
		// Takes the oldest intent started for a result; if nothing was started, the null wrapper
		// makes .intent throw.
		Intent intent = shadowOf(orders).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new activity gets the intent exactly as recorded, so its extras are the ones the
		// starting screen put there.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void myOrdersByTabWithRefreshAndLoadMore() throws Exception {
		// 21 orders are one more than a page of 20, so the list has to load a second page before
		// it can show them all.
		List<String> sns = new ArrayList<String>();
		for (int i = 0; i < 21; i++) {
			sns.add(placeOrder(1101));
		}
		// sns.get(0) is the oldest order; the test expects it later in the no-receiving tab, shown
		// as delivered and with a logistics button.
		server.setOrderStatus(sns.get(0), 6);
		// Three orders move off the unpaid status: of 21 orders 18 stay unpaid, and one placed
		// later makes the 19 unpaid rows the no-payment tab expects.
		server.setOrderStatus(sns.get(1), 7);
		server.setOrderStatus(sns.get(2), 5);
		// a return request puts the paid order in the after-sale tab
		OrderInfoReply info = (OrderInfoReply) call(h -> HiPhoneShoppingHttpHandler.getInstance().getOrderInfoDetail(h, 1, sns.get(2)));
		// The detail reply's first sub-order supplies the sub-order id that the return request
		// needs.
		SubOrderInfo sub = info.getOrderInfo().getSubOrderInfos().get(0);
		// The reply is not checked here; the after-sale tab assertion at the end of the test shows
		// that the request took effect.
		call(h -> HiPhoneShoppingHttpHandler.getInstance().returnGood(h, 1, sub.getSubOrderId(), 1101, 1,
				new ArrayList<GoodAttr>(), "broken"));

		open(MyOrdersActivity.PositionAll);
		ListView all = list(R.id.my_orders_all_list);
		// At least 20 rows, because the list may already have fetched the second page by itself
		// when its end came into view.
		waitFor(() -> rows(all).size() >= 20);
		// a page holds 20 orders; the next page comes when the list reaches its end or by its footer
		if (rows(all).size() == 20) {
			// The second page is requested only when the first page arrived alone, so no page is
			// asked for twice.
			loadMore(all);
		}
		// Rows come newest first: row 0 is sns.get(20), the last order placed, and row 20 is
		// sns.get(0).
		List<View> rows = loaded(all, 21);
		assertEquals(number(sns.get(20)), text(rows.get(0), R.id.orders_item_order_number));
		View oldest = rows.get(20);
		assertEquals(orders.getString(R.string.my_orders_item_order_status_delivered), text(oldest, R.id.orders_item_order_state));
		// The same view id is the pay button on unpaid rows and the logistics button on shipped
		// rows, so its text is what tells them apart.
		assertEquals(orders.getString(R.string.my_orders_logistics_check), text(oldest, R.id.orders_item_operate_logistics_check));
		// a load-more keeps the rows on screen, without the full-page spinner
		loadMore(all);
		// Checked straight after the call and before any looper runs, so it sees the state that
		// the load-more sets at once.
		assertFalse(shown(((View) all.getParent().getParent()).findViewById(R.id.loading_prompt_progressbar_ll)));
		// The count stays 21, because the server has no third page to add.
		loaded(all, 21);

		// pull to refresh starts again from the first page
		String newest = placeOrder(1101);
		// newest makes 22 orders; the refresh reloads only the first page of 20, so the count
		// drops from 21 to 20 and row 0 must be newest.
		pull(orders.findViewById(R.id.my_orders_all_prl));
		waitFor(() -> rows(all).size() == 20 && text(rows(all).get(0), R.id.orders_item_order_number).equals(number(newest)));

		orders.findViewById(R.id.my_orders_tab_no_payment_rl).performClick();
		ListView noPayment = list(R.id.my_orders_no_payment_list);
		// 22 orders less the three whose status changed leaves 19, which is fewer than a page, so
		// no load-more is needed here.
		rows = loaded(noPayment, 19);
		for (View row : rows) {
			assertEquals(orders.getString(R.string.my_orders_item_order_status_nopayment), text(row, R.id.orders_item_order_state));
			assertEquals(orders.getString(R.string.my_orders_go_to_pay), text(row, R.id.orders_item_operate_logistics_check));
		}
		// Position 18 is the 19th and last item, read from the adapter's data and not from a built
		// view.
		assertNotNull(noPayment.getItemAtPosition(18));

		orders.findViewById(R.id.my_orders_tab_no_receiving_rl).performClick();
		// Only sns.get(0) has the status this tab lists, so the list holds exactly one row.
		assertEquals(number(sns.get(0)), text(loaded(list(R.id.my_orders_no_receiving_list), 1).get(0), R.id.orders_item_order_number));
		orders.findViewById(R.id.my_orders_tab_customer_service_rl).performClick();
		// Only sns.get(2) received a return request, so the after-sale list holds exactly one row.
		assertEquals(number(sns.get(2)), text(loaded(list(R.id.my_orders_customer_service_list), 1).get(0), R.id.orders_item_order_number));
	}

	@Test
	public void aCompletedOrderInARecycledRowOffersLogisticsNotPayment() throws Exception {
		placeOrder(1101);
		// done is placed second, so it is newer and comes first as row 0, while the unpaid order
		// is row 1.
		String done = placeOrder(1101);
		server.setOrderStatus(done, 7);
		open(MyOrdersActivity.PositionAll);
		ListView all = list(R.id.my_orders_all_list);
		loaded(all, 2);
		// Row 1, the unpaid order, is built with no view to reuse, so it shows the pay text.
		View unpaid = all.getAdapter().getView(1, null, all);
		assertEquals(orders.getString(R.string.my_orders_go_to_pay), text(unpaid, R.id.orders_item_operate_logistics_check));
		// Passing the unpaid row as convertView makes the adapter reuse it, so both the state and
		// the button must be set again for the completed order.
		View recycled = all.getAdapter().getView(0, unpaid, all);
		assertEquals(orders.getString(R.string.my_orders_item_order_status_deal_suc), text(recycled, R.id.orders_item_order_state));
		assertEquals(orders.getString(R.string.my_orders_logistics_check), text(recycled, R.id.orders_item_operate_logistics_check));
	}

	/** The last order, deleted on another device: a pull to refresh empties the list. */
	@Test
	public void aRefreshWithNoOrdersLeftEmptiesTheList() throws Exception {
		String sn = placeOrder(1101);
		open(MyOrdersActivity.PositionAll);
		ListView all = list(R.id.my_orders_all_list);
		loaded(all, 1);
		OrderInfoReply info = (OrderInfoReply) call(h -> HiPhoneShoppingHttpHandler.getInstance().getOrderInfoDetail(h, 1, sn));
		// Deleting through the handler, and not through the screen, leaves the list still showing
		// the order until the refresh.
		call(h -> HiPhoneShoppingHttpHandler.getInstance().orderDelete(h, 1, info.getOrderInfo().getOrderId()));
		pull(orders.findViewById(R.id.my_orders_all_prl));
		loaded(all, 0);
		// When the reload returns no orders, the page shows its failed prompt.
		assertTrue(shown(((View) all.getParent().getParent()).findViewById(R.id.loading_prompt_failed)));
	}

	@Test
	public void orderDetailThenDeleteFromTheDetailAndFromTheList() throws Exception {
		// kept is placed first, so the newer order sn is row 0, the row that is clicked below.
		String kept = placeOrder(1101);
		String sn = placeOrder(1101, 1102);
		open(MyOrdersActivity.PositionAll);
		ListView all = list(R.id.my_orders_all_list);
		// Position 0 and id 0 run the list's item-click listener as a tap on the newest row.
		all.performItemClick(loaded(all, 2).get(0), 0, 0);
		final OrderDetailActivity detail = next(OrderDetailActivity.class);
		// The detail loads its order asynchronously, and its content layout becomes visible only
		// once that data has arrived.
		waitFor(() -> shown(detail.findViewById(R.id.order_detail_content_layout)));
		assertEquals(detail.getString(R.string.my_orders_item_order_status_nopayment), text(detail.getWindow().getDecorView(), R.id.order_detail_order_status));
		View content = detail.findViewById(R.id.order_detail_suborder_container_ll);
		// one block per provider's sub-order
		assertEquals(2, texts(content, R.id.order_detail_order_num).size());
		// The first sub-order number is the order sn with "-1" appended, and it is numbered 1 in
		// the text.
		assertEquals(detail.getString(R.string.order_detail_people_order_num_1, 1, sn + "-1"), texts(content, R.id.order_detail_order_num).get(0));
		assertTrue(texts(content, R.id.order_detail_goods_name).contains("Classic 200 flip phone"));
		assertEquals(detail.getString(R.string.my_orders_go_to_pay), text(detail.getWindow().getDecorView(), R.id.order_detail_bottom_logistics));
		assertFalse(shown(detail.findViewById(R.id.order_detail_bottom_comment)));

		detail.findViewById(R.id.order_detail_bottom_delete).performClick();
		// The delete asks for confirmation in a dialog, and the delete goes ahead only when its
		// confirm view is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm).performClick();
		waitFor(detail::isFinishing);
		// The row count is read right after this call with no wait, so the list drops the row
		// while it handles the result.
		shadowOf(orders).receiveResult(new Intent(orders, OrderDetailActivity.class), Activity.RESULT_OK,
				shadowOf(detail).getResultIntent());
		List<View> rows = rows(all);
		assertEquals(1, rows.size());
		assertEquals(number(kept), text(rows.get(0), R.id.orders_item_order_number));

		// delete from the list row, after the confirmation
		rows.get(0).findViewById(R.id.orders_item_operate_order_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm).performClick();
		// The row disappears asynchronously, so the count is polled until it reaches zero.
		waitFor(() -> rows(all).isEmpty());
		// the server agrees: a new load finds nothing
		pull(orders.findViewById(R.id.my_orders_all_prl));
		// A fresh load that finds nothing shows the failed prompt, which confirms that the server
		// no longer has the order.
		waitFor(() -> shown(((View) all.getParent().getParent()).findViewById(R.id.loading_prompt_failed)));
	}

	/** An unpaid pay-on-delivery order: its detail offers logistics, and the button opens them. */
	@Test
	public void aCashOnDeliveryOrderOpensLogisticsFromTheDetail() throws Exception {
		String sn = placeOrder(1101);
		// Marks the order as pay-on-delivery on the server while it stays unpaid.
		server.setCashOnDelivery(sn);
		open(MyOrdersActivity.PositionAll);
		ListView all = list(R.id.my_orders_all_list);
		all.performItemClick(loaded(all, 1).get(0), 0, 0);
		final OrderDetailActivity detail = next(OrderDetailActivity.class);
		waitFor(() -> shown(detail.findViewById(R.id.order_detail_content_layout)));
		assertEquals(detail.getString(R.string.my_orders_logistics_check), text(detail.getWindow().getDecorView(), R.id.order_detail_bottom_logistics));
		detail.findViewById(R.id.order_detail_bottom_logistics).performClick();
		// The logistics screen is started with a plain start, not for a result, so
		// getNextStartedActivity is the call that finds it.
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(LogisticsCheckActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(sn, intent.getStringExtra("key_order_sn"));
	}

	@Test
	public void payAnUnpaidOrderAndTheUnpaidAnswerComesBack() throws Exception {
		String sn = placeOrder(1101);
		open(MyOrdersActivity.PositionNoPayment);
		ListView noPayment = list(R.id.my_orders_no_payment_list);
		loaded(noPayment, 1).get(0).findViewById(R.id.orders_item_operate_logistics_check).performClick();
		// peek leaves the intent in the queue, so next() below can still take it to build the pay
		// screen.
		Intent payIntent = shadowOf(orders).peekNextStartedActivityForResult().intent;
		assertEquals(sn, payIntent.getStringExtra("orderSn"));
		assertEquals("formal", payIntent.getStringExtra("orderStatus"));

		// the Alipay app is there; its stand-in pays nothing
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		alipay.applicationInfo = new ApplicationInfo();
		alipay.applicationInfo.packageName = alipay.packageName;
		// The package is installed before the pay screen is built below, so the package manager
		// already reports it there.
		shadowOf(HiPhoneApplication.sApp.getPackageManager()).installPackage(alipay);
		final CommitOrderActivity pay = next(CommitOrderActivity.class);
		// The pay button stays disabled until the screen is ready, so the test waits for it to be
		// enabled before the click.
		waitFor(() -> pay.findViewById(R.id.commit_order_pay_bt).isEnabled());
		pay.findViewById(R.id.commit_order_pay_bt).performClick();
		waitFor(pay::isFinishing);
		Intent answer = shadowOf(pay).getResultIntent();
		// The expected value is the exact string that the pay screen puts under the "payResult"
		// extra.
		assertEquals("支付失败", answer.getStringExtra("payResult"));
		// Hands that answer to the list under the original pay intent, as if the pay screen itself
		// had returned it.
		shadowOf(orders).receiveResult(payIntent, Activity.RESULT_OK, answer);
		View row = loaded(noPayment, 1).get(0);
		assertEquals(orders.getString(R.string.my_orders_item_order_status_nopayment), text(row, R.id.orders_item_order_state));
		// paid from the order detail, its top-bar back hands the answer to the list too
		noPayment.performItemClick(row, 0, 0);
		final OrderDetailActivity detail = next(OrderDetailActivity.class);
		waitFor(() -> shown(detail.findViewById(R.id.order_detail_content_layout)));
		detail.findViewById(R.id.order_detail_bottom_logistics).performClick();
		// Gives the detail the same answer as the result of the pay screen it started.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
		// The top bar's left icon is the detail's back, and pressing it stores the pay answer in
		// the detail's result under "key_order_pay_result".
		detail.findViewById(R.id.top_bar_layout_left_icon).performClick();
		assertEquals("支付失败", shadowOf(detail).getResultIntent().getStringExtra("key_order_pay_result"));

		// a payment still being confirmed shows as such until the server lists the order as paid
		shadowOf(orders).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("payResult", "支付结果确认中..."));
		row = loaded(noPayment, 1).get(0);
		assertEquals(orders.getString(R.string.my_orders_item_order_status_pay_pending), text(row, R.id.orders_item_order_state));
		// While the payment is pending, the row hides its pay button so that it cannot be paid a
		// second time.
		assertFalse(shown(row.findViewById(R.id.orders_item_operate_logistics_check)));
		server.setOrderStatus(sn, 5);
		// Switching tabs makes the list load from the server again, and that load picks up the
		// paid status.
		orders.findViewById(R.id.my_orders_tab_all_rl).performClick();
		row = loaded(list(R.id.my_orders_all_list), 1).get(0);
		assertEquals(orders.getString(R.string.my_orders_item_order_status_paid), text(row, R.id.orders_item_order_state));
	}

	@Test
	public void logisticsOfAnOrder() throws Exception {
		String sn = placeOrder(1101, 1102);
		server.setOrderStatus(sn, 6);
		open(MyOrdersActivity.PositionNoReceiving);
		loaded(list(R.id.my_orders_no_receiving_list), 1).get(0).findViewById(R.id.orders_item_operate_logistics_check).performClick();
		// The logistics screen is started with a plain start, so getNextStartedActivity returns
		// its intent.
		Intent intent = shadowOf(orders).getNextStartedActivity();
		assertEquals(sn, intent.getStringExtra("key_order_sn"));
		final LogisticsCheckActivity logistics = Robolectric.buildActivity(LogisticsCheckActivity.class, intent).setup().get();
		final ListView lv = (ListView) logistics.findViewById(R.id.logistics_check_list);
		// Two goods in the order give two shipment rows.
		waitFor(() -> rows(lv).size() == 2);
		View shipment = rows(lv).get(0);
		// The shipment number is "MN", then the sn, then "1".
		assertEquals(logistics.getString(R.string.logistics_num, "MN" + sn + "1"), text(shipment, R.id.logistics_num));
		// the steps are folded under the first one until it is tapped
		ViewGroup steps = (ViewGroup) shipment.findViewById(R.id.logistics_step_container);
		assertEquals(1, steps.getChildCount());
		assertEquals("Picked up", text(steps.getChildAt(0), R.id.logistics_item_item_des));
		steps.getChildAt(0).performClick();
		// Tapping the first step unfolds all three steps.
		assertEquals(3, steps.getChildCount());
	}

	@Test
	public void commentOnADeliveredOrder() throws Exception {
		String sn = placeOrder(1101, 1102);
		server.setOrderStatus(sn, 6);
		// This unpaid order is newer, so it is row 0 and the delivered order is row 1.
		placeOrder(1101);
		open(MyOrdersActivity.PositionAll);
		List<View> rows = loaded(list(R.id.my_orders_all_list), 2);
		// only a delivered or completed order can be commented on
		assertFalse(shown(rows.get(0).findViewById(R.id.orders_item_operate_order_comment)));
		rows.get(1).findViewById(R.id.orders_item_operate_order_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Committing with no rating set only shows a toast, and the dialog stays open.
		dialog.findViewById(R.id.order_comment_commit).performClick();
		assertEquals(orders.getString(R.string.order_comment_no_score), ShadowToast.getTextOfLatestToast());
		((RatingBar) dialog.findViewById(R.id.order_comment_score)).setRating(4);
		((TextView) dialog.findViewById(R.id.order_comment_content)).setText("Both phones work well");
		dialog.findViewById(R.id.order_comment_commit).performClick();
		// Success shows only as a toast, so the test waits for that toast text and then checks
		// that the dialog has closed.
		waitFor(() -> orders.getString(R.string.order_comment_suc).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
	}
}
