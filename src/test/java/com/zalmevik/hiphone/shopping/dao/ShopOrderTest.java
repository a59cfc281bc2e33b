/*
 * Exercises the cart and order requests. Carts are built with commitCartUpdate, which adds to
 * them, replaced whole with commitCart and merged from the anonymous cart at login. Orders are
 * checked out, queried, completed, deleted, scored, returned and tracked. The helpers chain
 * together: order() fills the cart, checkout() turns every cart line into its own sub-order and
 * commits it, and the order detail is read back. Orders are never paid here, so
 * server.setOrderStatus moves an order on to the states that scoring, completing, returning and
 * logistics require.
 */
package com.zalmevik.hiphone.shopping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CartNumReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.OrderBrief;
import com.zalmevik.shopping.sdk.bean.OrderInfo;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderLogisticsInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderNumReply;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.ReturnGoodStatusReply;
import com.zalmevik.shopping.sdk.bean.SubOrder;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The cart and order jobs of HiPhoneShoppingHttpHandler, through the app's chain to the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends ShopChain {

	/**
	 * A userFlag of 0 reads the signed-in cart and 1 reads the anonymous one, as the tests use
	 * them.
	 */
	CartListReply cart(int userFlag) throws Exception {
		return ok(call(CartListReply.class, h -> shop.getCartListContent(h, WHAT, 0, 0, userFlag)));
	}

	/** Checks out the whole signed-in cart as CartFragment does: a sub-order per cart line. */
	String checkout() throws Exception {
		// Each cart line becomes one SubOrder with a single OrderedGood, priced at the line's
		// promotePrice. Two cart lines therefore give two sub-orders.
		List<SubOrder> subOrders = new ArrayList<SubOrder>();
		for (CartContentInfo c : cart(0).getCartContentInfos()) {
			OrderedGood g = new OrderedGood();
			g.setGoodId(c.getId());
			g.setName(c.getName());
			g.setPrice(c.getPromotePrice());
			g.setNumber(c.getCartNum());
			g.setGoodAttrs(c.getGoodAttrs());
			List<OrderedGood> goods = new ArrayList<OrderedGood>();
			goods.add(g);
			SubOrder s = new SubOrder();
			s.setProviderId(c.getProviderId());
			s.setOrderedGoods(goods);
			subOrders.add(s);
		}
		// Returns the order number from the commit; the tests then use it both for the
		// temporary-order status and for the order detail.
		return ok(call(CommitOrderReply.class, h -> shop.commitOrder(h, WHAT, subOrders, 1))).getOrderSn();
	}

	/** An order of a Zephyr X1 (blue, 256GB: 1899 + 50 + 300) and two HDMI cables (2 x 29, delivery 20). */
	OrderInfo order() throws Exception {
		// 100103 and 100113 are the phone's Blue and 256GB values. Together with the two cables,
		// the order comes to 2249 + 2 × 29 + 20 = 2327.
		ok(call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT,
				goods(good(1001, 1, attr(100103), attr(100113)), good(3003, 2)), 0)));
		String sn = checkout();
		return ok(call(OrderInfoReply.class, h -> shop.getOrderInfoDetail(h, WHAT, sn))).getOrderInfo();
	}

	/**
	 * The tests use a status of -1 for every order; 1, 6 and 9 select orders in those states.
	 */
	List<OrderBrief> orders(int status) throws Exception {
		return ok(call(OrderInfoListReply.class, h -> shop.getOrderQuery(h, WHAT, 0, 20, status))).getOrderBriefs();
	}

	@Test
	public void cartAddChangeMergeListCount() throws Exception {
		// the detail screen's "add to cart": the same good and attributes add up
		ok(call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT, goods(good(1001, 1, attr(100103))), 0)));
		// The same good with the same attribute adds up to 2 phones. The three cables of good 3001
		// bring the cart count to 2 + 3 = 5.
		ok(call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT,
				goods(good(1001, 1, attr(100103)), good(3001, 3)), 0)));
		assertEquals(5, field(ok(call(CartNumReply.class, h -> shop.getCartNum(h, WHAT, 0))), "cartNum"));
		CartListReply list = cart(0);
		// Two lines remain because the two phone entries were merged into one.
		assertEquals(2, list.getCount());
		CartContentInfo phone = list.getCartContentInfos().get(0);
		assertEquals(1001, phone.getId());
		assertEquals(2, phone.getCartNum());
		assertEquals("Blue", phone.getGoodAttrs().get(0).getAttrValue());
		// the cart shows mobilePrice plus the attribute prices
		assertEquals(1899, phone.getMobilePrice(), 0);
		// The attribute's price of 50 is listed apart from the mobilePrice of 1899, not added into
		// it.
		assertEquals(50, phone.getGoodAttrs().get(0).getAttrPrice(), 0);

		// the cart screen posts the whole edited cart: the phone left out is removed
		ok(call(ThemeBaseReply.class, h -> shop.commitCart(h, WHAT, goods(good(3001, 1)), 0, list.getLastUpdatedDate())));
		// commitCart replaces the whole cart, so only good 3001 is left.
		assertEquals(1, cart(0).getCartContentInfos().size());
		// Its quantity is the 1 that was posted, not added to the earlier 3.
		assertEquals(1, cart(0).getCartContentInfos().get(0).getCartNum());

		// an anonymous cart is merged into the signed-in one at login
		ok(call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT, goods(good(3001, 2), good(1002, 1)), 1)));
		// Merging moves the anonymous cart's 2 × 3001 and 1 × 1002 into the signed-in cart.
		ok(call(ThemeBaseReply.class, h -> shop.mergeCart(h, WHAT)));
		assertEquals(0, cart(1).getCartContentInfos().size());
		// The 3001 line now holds 1 + 2 = 3.
		assertEquals(3, cart(0).getCartContentInfos().get(0).getCartNum());
		// The count is 3 cables plus the merged 1002, which makes 4.
		assertEquals(4, field(ok(call(CartNumReply.class, h -> shop.getCartNum(h, WHAT, 0))), "cartNum"));

		// unknown good, more than in stock (5 flip phones), no such attribute value
		error("200002", call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT, goods(good(9999, 1)), 0)));
		// Six flip phones exceed the stock of 5, so the request is refused with 200005.
		error("200005", call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT, goods(good(1102, 6)), 0)));
		// 100103 is not one of good 1002's attribute values, so it is refused with 200001.
		error("200001", call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT,
				goods(good(1002, 1, attr(100103))), 0)));
	}

	@Test
	public void orderCommitStatusTradeInfoListDetailCompleteDelete() throws Exception {
		ok(call(ThemeBaseReply.class, h -> shop.commitCartUpdate(h, WHAT,
				goods(good(1001, 1, attr(100103), attr(100113)), good(3003, 2)), 0)));
		// Checkout commits every cart line, which leaves the signed-in cart empty.
		String tempSn = checkout();
		assertEquals(0, cart(0).getCartContentInfos().size());
		assertEquals("1", ok(call(TemporderstatusReply.class,
				h -> shop.queryTempOrderStatus(h, WHAT, tempSn))).getTempOrderStatus());
		// the trade info a payment starts from (the task has no wrapper: sent by its action name)
		UploadTradeInfoResult trade = ok(call(UploadTradeInfoResult.class,
				h -> shop.sendRequestWithIndex(h, WHAT, "UploadTradeInfo", new HashMap<String, String>())));
		// The trade info reply carries a non-empty payInfoId.
		assertTrue(trade.getPayInfoId().length() > 0);
		// The platform URL carries the full order amount: 2249 for the phone, plus 58 for two
		// cables, plus 20 for delivery, giving 2327.
		assertTrue(trade.getPlatFormAccessUrl(), trade.getPlatFormAccessUrl().contains("totalFee=2327"));

		assertEquals(1, field(ok(call(OrderNumReply.class, h -> shop.getOrderNum(h, WHAT))), "orderNum"));
		OrderBrief brief = orders(-1).get(0);
		assertEquals(1, brief.getOrderStatus());
		// The order holds three goods in all: 1 phone and 2 cables.
		assertEquals(3, brief.getGoodsNumber());
		assertEquals(2327, brief.getOrderAmount(), 0);
		// The new order has status 1, so filtering by 1 finds it and filtering by 6 finds nothing.
		assertEquals(1, orders(1).size());
		assertEquals(0, orders(6).size());
		OrderInfo info = ok(call(OrderInfoReply.class,
				h -> shop.getOrderInfoDetail(h, WHAT, brief.getOrderSn()))).getOrderInfo();
		// There are two sub-orders, one for each cart line that checkout sent.
		assertEquals(2, info.getSubOrderInfos().size());
		// Index 1 is the cable's sub-order, and it carries the 20 delivery fee.
		SubOrderInfo polar = info.getSubOrderInfos().get(1);
		assertEquals(20, polar.getShippingFee(), 0);
		// In the order the phone's price already includes its attributes: 1899 + 50 + 300 = 2249.
		assertEquals(2249, info.getSubOrderInfos().get(0).getOrderedGoods().get(0).getPrice(), 0);

		// complete once delivered (the payment stand-in never pays: the server moves the order on)
		error("200006", call(ThemeBaseReply.class, h -> shop.orderComplete(h, WHAT, brief.getOrderId())));
		// Set directly on the server, status 6 is the state from which completion is accepted;
		// completing then moves the order to 7.
		server.setOrderStatus(brief.getOrderSn(), 6);
		ok(call(ThemeBaseReply.class, h -> shop.orderComplete(h, WHAT, brief.getOrderId())));
		assertEquals(7, orders(-1).get(0).getOrderStatus());
		ok(call(ThemeBaseReply.class, h -> shop.orderDelete(h, WHAT, brief.getOrderId())));
		// After the delete, the order no longer appears even in the list of every order.
		assertEquals(0, orders(-1).size());

		// empty cart, bad order number
		error("200003", call(CommitOrderReply.class, h -> shop.commitOrder(h, WHAT, new ArrayList<SubOrder>(), 1)));
		// An order number the server does not know is refused with 200004.
		error("200004", call(OrderInfoReply.class, h -> shop.getOrderInfoDetail(h, WHAT, "20260101999999")));
		error("200004", call(ThemeBaseReply.class, h -> shop.orderDelete(h, WHAT, brief.getOrderId())));
	}

	@Test
	public void score() throws Exception {
		OrderInfo o = order();
		// Scoring an order that has not reached status 6 is refused with 200006.
		error("200006", call(ThemeBaseReply.class, h -> shop.goodScore(h, WHAT, 1001, 2, o.getOrderId(), "early")));
		server.setOrderStatus(o.getOrderSn(), 6);
		// Once the order is at status 6, a score of 2 for the phone is accepted.
		ok(call(ThemeBaseReply.class, h -> shop.goodScore(h, WHAT, 1001, 2, o.getOrderId(), "scratched")));
		// the good's score is the buyers' mean now
		assertEquals(2, ok(call(com.zalmevik.shopping.sdk.bean.GoodDetailInfo.class,
				h -> shop.getGoodDetail(h, WHAT, 1001, null, 0))).getScore());
		// Good 2101 is not in this order, so scoring it is refused with 200002.
		error("200002", call(ThemeBaseReply.class, h -> shop.goodScore(h, WHAT, 2101, 5, o.getOrderId(), "")));
		// A score of 9 is refused with 200001.
		error("200001", call(ThemeBaseReply.class, h -> shop.goodScore(h, WHAT, 1001, 9, o.getOrderId(), "")));
	}

	@Test
	public void returnAndItsStatus() throws Exception {
		OrderInfo o = order();
		// Index 1 is the cable's sub-order, and its first good is the cable, bought twice.
		SubOrderInfo sub = o.getSubOrderInfos().get(1);
		OrderedGood cable = sub.getOrderedGoods().get(0);
		// an unpaid order has nothing to return
		error("200006", call(ThemeBaseReply.class, h -> shop.returnGood(h, WHAT, sub.getSubOrderId(),
				cable.getGoodId(), 1, cable.getGoodAttrs(), "broken")));
		// Status 5 is set directly on the server; from it a return is accepted.
		server.setOrderStatus(o.getOrderSn(), 5);
		ok(call(ThemeBaseReply.class, h -> shop.returnGood(h, WHAT, sub.getSubOrderId(), cable.getGoodId(), 1,
				cable.getGoodAttrs(), "broken")));
		// The return just made reads back with a returnStatus of 1.
		assertEquals(1, ok(call(ReturnGoodStatusReply.class, h -> shop.getReturnGoodStatus(h, WHAT,
				sub.getSubOrderId(), cable.getGoodId(), 1, cable.getGoodAttrs()))).getReturnStatus());
		// the after-sale list holds it, and the order's good shows it
		assertEquals(o.getOrderSn(), orders(9).get(0).getOrderSn());
		OrderInfo now = ok(call(OrderInfoReply.class,
				h -> shop.getOrderInfoDetail(h, WHAT, o.getOrderSn()))).getOrderInfo();
		// The returned cable shows one canceled item in the order detail.
		assertEquals(1, now.getSubOrderInfos().get(1).getOrderedGoods().get(0).getCanceledNumber());
		// only 2 were bought
		error("200001", call(ThemeBaseReply.class, h -> shop.returnGood(h, WHAT, sub.getSubOrderId(),
				cable.getGoodId(), 2, cable.getGoodAttrs(), "more")));
		// Good 1001 sits in the other sub-order, so this sub-order has no return of it, and the
		// request is refused with 200004.
		error("200004", call(ReturnGoodStatusReply.class, h -> shop.getReturnGoodStatus(h, WHAT,
				sub.getSubOrderId(), 1001, 1, null)));
	}

	@Test
	public void logistics() throws Exception {
		OrderInfo o = order();
		// The order has not reached status 6 yet, so no logistics are listed.
		assertEquals(0, ok(call(OrderLogisticsInfoReply.class,
				h -> shop.getOrderLogisticsStatus(h, WHAT, o.getOrderSn()))).getLogisticsInfos().size());
		server.setOrderStatus(o.getOrderSn(), 6);
		OrderLogisticsInfoReply l = ok(call(OrderLogisticsInfoReply.class,
				h -> shop.getOrderLogisticsStatus(h, WHAT, o.getOrderSn())));
		// There are two logistics entries at status 6, and the second lists the cable among its
		// goods.
		assertEquals(2, l.getLogisticsInfos().size());
		assertEquals("Swift Express", l.getLogisticsInfos().get(0).getCompanyName());
		// The first entry holds three tracking steps.
		assertEquals(3, l.getLogisticsInfos().get(0).getOrderLogisticsInfos().size());
		assertEquals("HDMI cable 2 m", l.getLogisticsInfos().get(1).getGoodsLists().get(0).getName());
		// An unknown order number is refused with 200004.
		error("200004", call(OrderLogisticsInfoReply.class, h -> shop.getOrderLogisticsStatus(h, WHAT, "nope")));
	}
}
