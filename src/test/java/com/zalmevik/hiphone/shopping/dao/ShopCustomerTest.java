/*
 * Exercises the customer's own requests of the shopping handler: collections, coupons and the
 * discount rules, the lucky draw, registration and the address book. Each test sends its requests
 * one after another through the ShopChain helpers and asserts on the parsed reply or on the error
 * code returned. A later step reads server state that earlier steps in the same test left behind,
 * so the order of the steps matters.
 */
package com.zalmevik.hiphone.shopping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.zalmevik.shopping.sdk.bean.CollectionListReply;
import com.zalmevik.shopping.sdk.bean.CollectionNumReply;
import com.zalmevik.shopping.sdk.bean.CouponListReply;
import com.zalmevik.shopping.sdk.bean.CouponNumReply;
import com.zalmevik.shopping.sdk.bean.DiscountDescReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoodsListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawNameListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawResultInfo;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.LuckyDrawStatusInfo;
import com.zalmevik.shopping.sdk.bean.ObjectId;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The customer's own jobs of HiPhoneShoppingHttpHandler (coupons, lucky draw, register, addresses). */
@RunWith(RobolectricTestRunner.class)
public class ShopCustomerTest extends ShopChain {

	/**
	 * Builds one ObjectId per good id, keeping the order given. An empty argument list gives an
	 * empty list.
	 */
	static List<ObjectId> ids(long... goods) {
		List<ObjectId> out = new ArrayList<ObjectId>();
		for (long g : goods) {
			ObjectId id = new ObjectId();
			id.setObjectId(g);
			out.add(id);
		}
		return out;
	}

	@Test
	public void collections() throws Exception {
		ok(call(ThemeBaseReply.class, h -> shop.commitCollcetion(h, WHAT, ids(1001, 2101), 1, 1)));
		assertEquals(2, field(ok(call(CollectionNumReply.class, h -> shop.getCollectionNum(h, WHAT))), "goodsNum"));
		// Good 2101 was added just above, so its detail now reports it as collected.
		assertTrue(ok(call(GoodDetailInfo.class, h -> shop.getGoodDetail(h, WHAT, 2101, null, 0))).isCollected());
		ok(call(ThemeBaseReply.class, h -> shop.commitCollcetion(h, WHAT, ids(2101), 2, 0)));
		// After 2101 is dropped only good 1001 remains, and its name is checked below.
		CollectionListReply list = ok(call(CollectionListReply.class, h -> shop.getCollection(h, WHAT)));
		assertEquals(1, list.getCollectionInfos().size());
		assertEquals("Zephyr X1 smart phone", list.getCollectionInfos().get(0).getName());
		// The good id 9999 is unknown, and committing it is refused with 200002.
		error("200002", call(ThemeBaseReply.class, h -> shop.commitCollcetion(h, WHAT, ids(9999), 1, 1)));
	}

	@Test
	public void couponsAndDiscountRules() throws Exception {
		DiscountDescReply rules = ok(call(DiscountDescReply.class, h -> shop.getDiscountRulesDesc(h, WHAT)));
		assertTrue(rules.getDescription().startsWith("Coupons are valid until"));
		// The two receipts of coupon 1 fill its per-customer allowance, so the third try below is
		// refused.
		ok(call(ThemeBaseReply.class, h -> shop.receiveCoupon(h, WHAT, 1)));
		ok(call(ThemeBaseReply.class, h -> shop.receiveCoupon(h, WHAT, 1)));
		ok(call(ThemeBaseReply.class, h -> shop.receiveCoupon(h, WHAT, 3)));
		// two per customer of coupon 1: the screens' "limit reached" code
		error("220023", call(ThemeBaseReply.class, h -> shop.receiveCoupon(h, WHAT, 1)));
		// Three coupons are held: two of coupon 1 and one of coupon 3. The refused receipt adds
		// nothing.
		assertEquals(3, ok(call(CouponNumReply.class, h -> shop.getCouponNum(h, WHAT))).getCouponNum());
		// The list reply's discountInfos holds the same three coupons that the count reports.
		assertEquals(3, ((List<?>) field(ok(call(CouponListReply.class, h -> shop.getCouponList(h, WHAT))), "discountInfos")).size());
	}

	@Test
	public void luckyDraw() throws Exception {
		LuckyDrawStatusInfo status = ok(call(LuckyDrawStatusInfo.class, h -> shop.getLuckyDrawStatus(h, WHAT, 1, 1)));
		assertEquals("LD2026", status.getLuckyDrawCode());
		// The three draws allowed here are used up by the three successful draws below.
		assertEquals(3, status.getLuckyDrawCount());
		// the prizes come round in turn: a coupon, nothing, a good
		LuckyDrawResultInfo coupon = ok(call(LuckyDrawResultInfo.class,
				h -> shop.getLuckyDrawResultInfo(h, WHAT, "LD2026", 1, 1)));
		// The first draw wins: isLuckyDrawGet is 1 and the prize is a coupon.
		assertEquals(1, coupon.getIsLuckyDrawGet());
		assertEquals("20 off from 200", coupon.getDiscountPrize().getDiscountName());
		// The second draw wins nothing, so isLuckyDrawGet is 0.
		assertEquals(0, ok(call(LuckyDrawResultInfo.class,
				h -> shop.getLuckyDrawResultInfo(h, WHAT, "LD2026", 1, 1))).getIsLuckyDrawGet());
		LuckyDrawResultInfo good = ok(call(LuckyDrawResultInfo.class,
				h -> shop.getLuckyDrawResultInfo(h, WHAT, "LD2026", 1, 1)));
		// The third draw wins a good, which shows as luckyDrawType 1.
		assertEquals(1, good.getLuckyDrawType());
		// A fourth draw is refused with 200006 because none are left. The status call that follows
		// confirms the count has dropped from 3 to 0.
		error("200006", call(LuckyDrawResultInfo.class, h -> shop.getLuckyDrawResultInfo(h, WHAT, "LD2026", 1, 1)));
		assertEquals(0, ok(call(LuckyDrawStatusInfo.class, h -> shop.getLuckyDrawStatus(h, WHAT, 1, 1)))
				.getLuckyDrawCount());
		// the won coupon is the customer's, the good waits in the chest, both winners are listed first
		assertEquals(1, ok(call(CouponNumReply.class, h -> shop.getCouponNum(h, WHAT))).getCouponNum());
		assertEquals(1, ok(call(LuckyDrawGoodsListReply.class, h -> shop.getLuckyDrawGoodsListReply(h, WHAT)))
				.getLuckyDrawGoods().getGoodsList().size());
		// The list has four names in all, so it holds two entries besides this customer's two
		// wins.
		assertEquals(4, ok(call(LuckyDrawNameListReply.class, h -> shop.getLuckyDrawNameList(h, WHAT, "LD2026")))
				.getLuckyDrawNameList().size());
	}

	@Test
	public void register() throws Exception {
		// Registering twice both succeed, so registering again is not an error.
		ok(call(ThemeBaseReply.class, h -> shop.register(h, WHAT)));
		ok(call(ThemeBaseReply.class, h -> shop.register(h, WHAT)));
		// without an accessToken the server refuses
		app.mHiShopInfo.setToken("");
		// With the token emptied just above, the request is refused with 100020.
		error("100020", call(ThemeBaseReply.class, h -> shop.register(h, WHAT)));
	}

	/**
	 * Builds the field map that addAddress and modifyAddress take. Province, city and district are
	 * fixed, and the name, phone and street vary.
	 */
	static HashMap<String, String> address(String name, String phone, String street) {
		HashMap<String, String> a = new HashMap<String, String>();
		a.put("contactName", name);
		a.put("mobilePhone", phone);
		a.put("province", "Zhejiang");
		a.put("city", "Hangzhou");
		a.put("district", "Xihu");
		a.put("addressDetail", street);
		return a;
	}

	/**
	 * Reads the current address list; the tests re-read it after each change.
	 */
	List<AddressInfo> addresses() throws Exception {
		return ok(call(AddressInfoListReply.class, h -> shop.getAddressList(h, WHAT))).getAddressList();
	}

	@Test
	public void addressesAddModifyListDelete() throws Exception {
		// The first address added becomes the default ("1"); the second is added as non-default.
		// The list keeps the order in which they were added.
		ok(call(ThemeBaseReply.class, h -> shop.addAddress(h, WHAT, address("Li Lei", "13900000001", "1 Lake Road"))));
		ok(call(ThemeBaseReply.class, h -> shop.addAddress(h, WHAT, address("Han Mei", "13900000002", "2 Hill Road"))));
		List<AddressInfo> list = addresses();
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).getAddressDefault());
		assertEquals("Han Mei", list.get(1).getContactName());
		// the second becomes the default address, with a new street
		HashMap<String, String> change = address("Han Mei", "13900000002", "3 River Road");
		change.put("addressId", list.get(1).getAddressId());
		change.put("addressDefault", "1");
		ok(call(ThemeBaseReply.class, h -> shop.modifyAddress(h, WHAT, change)));
		list = addresses();
		assertEquals("0", list.get(0).getAddressDefault());
		assertEquals("1", list.get(1).getAddressDefault());
		assertEquals("3 River Road", list.get(1).getAddressDetail());
		// Address ids come back as strings, while deleteAddress takes a long.
		long first = Long.valueOf(list.get(0).getAddressId());
		ok(call(ThemeBaseReply.class, h -> shop.deleteAddress(h, WHAT, first)));
		assertEquals(1, addresses().size());
		// no phone number; an address that is not there
		error("200001", call(ThemeBaseReply.class, h -> shop.addAddress(h, WHAT, address("Wang", "", "4 Sea Road"))));
		error("200007", call(ThemeBaseReply.class, h -> shop.deleteAddress(h, WHAT, first)));
	}
}
