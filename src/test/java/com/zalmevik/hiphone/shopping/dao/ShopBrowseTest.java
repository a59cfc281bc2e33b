/*
 * Calls the browsing requests of HiPhoneShoppingHttpHandler through ShopChain.call. call routes
 * each request by the proxy properties to the shop server started before every test and waits on
 * the main looper for the reply bean. ok asserts a successful reply and error asserts a given
 * error code. Each test covers one area: start pictures and shops, home menus and topic pages,
 * categories and filters, keywords and search, and goods detail.
 */
package com.zalmevik.hiphone.shopping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmevik.shopping.sdk.bean.BaseContentInfo;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;
import com.zalmevik.shopping.sdk.bean.DiscountInfo;
import com.zalmevik.shopping.sdk.bean.ECommerceGeneral;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.FilterConditionReply;
import com.zalmevik.shopping.sdk.bean.FilterListReply;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchContentInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchReply;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.KeywordsInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.MenuInfo;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.TopicContentInfo;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The browsing jobs of HiPhoneShoppingHttpHandler, through the app's chain to the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest extends ShopChain {

	/**
	 * Keeps the reply's order and any duplicates, so the comparisons below also check ordering; an
	 * empty list gives an empty list.
	 */
	static List<Long> ids(List<? extends BaseContentInfo> items) {
		List<Long> out = new ArrayList<Long>();
		for (BaseContentInfo i : items) {
			out.add(i.getId());
		}
		return out;
	}

	@Test
	public void startupPicturesAndShops() throws Exception {
		// An update time of 0 returns both pictures; sending back the reply's own update time
		// below may give null or an empty list, and either is accepted.
		final StartupPicturesReply start = ok(call(StartupPicturesReply.class, h -> shop.getStartPagerPics(h, WHAT, 0)));
		assertEquals(1, start.getHomeId());
		assertEquals(1, start.getNavigationId());
		assertEquals(1, start.getCategoryListId());
		assertEquals(2, start.getStartupPictures().size());
		assertEquals("http://api.shop.example/pic/startup_1.png", start.getStartupPictures().get(0).getPictureUrl());
		// pictures come again only when they changed after the client's update time
		StartupPicturesReply same = ok(call(StartupPicturesReply.class,
				h -> shop.getStartPagerPics(h, WHAT, start.getPictureUpdateTime())));
		assertTrue(same.getStartupPictures() == null || same.getStartupPictures().isEmpty());

		// Two shops come back; the first one's shipping, service phone and supports are checked.
		EcommerceListReply shops = ok(call(EcommerceListReply.class, h -> shop.getEcommerceList(h, WHAT)));
		assertEquals(2, shops.geteCommerceInfos().size());
		ECommerceGeneral zephyr = shops.geteCommerceInfos().get(0);
		assertEquals("Zephyr official store", zephyr.getProviderName());
		assertEquals("400-100-1001", zephyr.getServiceTelephone());
		assertEquals(1, zephyr.getShippingInfos().get(0).getDefautShipping());
		// A delta of 0 means the double threshold must be exactly 99.
		assertEquals(99, zephyr.getShippingInfos().get(0).getNoFeeThreshold(), 0);
		assertEquals(1, zephyr.getProviderSupports().size());
	}

	@Test
	public void browseHome() throws Exception {
		MenuListReply tabs = ok(call(MenuListReply.class, h -> shop.getNavigationMenuList(h, WHAT, 0, 1, "")));
		List<String> urls = new ArrayList<String>();
		for (MenuInfo m : tabs.getMenuInfos()) {
			urls.add(m.getMenuUrl());
		}
		// The navigation tabs are identified by their menu URLs, in this order.
		assertEquals(Arrays.asList("HOME", "CATEGORY", "CART", "PERSONAL"), urls);
		assertEquals(2, tabs.getMenuInfos().get(0).getMenuPicList().size());

		MenuListReply menus = ok(call(MenuListReply.class, h -> shop.getMenulist(h, WHAT, 0, 1)));
		// Nine menus for home 1, the same count of blocks that HomeFragmentTest waits for.
		assertEquals(9, menus.getMenuInfos().size());
		// Menu 103 uses template 4 with four goods; the extension's name has no getter, so it is
		// read with field.
		MenuContentReply t4 = ok(call(MenuContentReply.class, h -> shop.getMenuContent(h, WHAT, 0, 103, 0, 0)));
		assertEquals(4, t4.getTemplateDisplayNo());
		assertEquals(Arrays.asList(1001L, 1002L, 1003L, 1101L), ids(t4.getMenuContentInfos()));
		assertEquals(1899, t4.getMenuContentInfos().get(0).getPromotePrice(), 0);
		assertEquals("All phones", field(t4.getExtendList().get(0), "name"));
		MenuContentReply news = ok(call(MenuContentReply.class, h -> shop.getMenuContent(h, WHAT, 0, 102, 0, 0)));
		// Menu 102 has show type 10 and carries the notices as lists inside its content items.
		assertEquals(10, news.getShowType());
		assertEquals("this week", news.getMenuContentInfos().get(0).getNoticeList().get(0).getHighlightContent());
		// an unknown menu is an error reply
		error("200007", call(MenuContentReply.class, h -> shop.getMenuContent(h, WHAT, 0, 999, 0, 0)));

		// a topic page by page: coupons, then goods
		TopicContentReply topic = ok(call(TopicContentReply.class,
				h -> shop.getTopicContent(h, WHAT, 0, 1, 0, 4, null, 0)));
		// The count of 6 is the topic's total, while the first call returns four items (two
		// coupons, then goods 1001 and 2101); the second call, starting at 4, returns the
		// remaining two.
		assertEquals(6, topic.getCount());
		assertEquals(Arrays.asList(1L, 2L, 1001L, 2101L), ids(topic.getTopicContentInfos()));
		TopicContentInfo coupon = topic.getTopicContentInfos().get(0);
		assertEquals(5, coupon.getType());
		assertEquals(200, coupon.getFullAmountReduction(), 0);
		assertEquals(20, coupon.getAccount(), 0);
		TopicContentReply rest = ok(call(TopicContentReply.class,
				h -> shop.getTopicContent(h, WHAT, 0, 1, 4, 4, null, 0)));
		assertEquals(Arrays.asList(1102L, 2102L), ids(rest.getTopicContentInfos()));
	}

	@Test
	public void browseCategoriesAndFilters() throws Exception {
		CategoryContentReply top = ok(call(CategoryContentReply.class,
				h -> shop.getCategoryList(h, WHAT, 0, 0, null, 0, 1)));
		// Parent 0 gives the top categories 10, 20 and 30, of which only the first has children;
		// parent 10 then gives 11 and 12.
		assertEquals(Arrays.asList(10L, 20L, 30L), ids(top.getCategoryListInfos()));
		assertEquals(1, top.getCategoryListInfos().get(0).getIsHaveChild());
		assertEquals(0, top.getCategoryListInfos().get(2).getIsHaveChild());
		CategoryContentReply phones = ok(call(CategoryContentReply.class,
				h -> shop.getCategoryList(h, WHAT, 0, 10, null, 0, 1)));
		assertEquals(Arrays.asList(11L, 12L), ids(phones.getCategoryListInfos()));

		// a category's goods (its sub-categories' too), a page at a time
		CategoryContentReply page1 = ok(call(CategoryContentReply.class,
				h -> shop.getCategoryContent(h, WHAT, 0, 10, 0, 3, null, 0)));
		// Category 10's count of 5 includes its sub-categories' goods: a page of three from 0,
		// then the remaining two from 3.
		assertEquals(5, page1.getCount());
		assertEquals(Arrays.asList(1001L, 1002L, 1003L), ids(page1.getCategoryContentInfos()));
		CategoryContentReply page2 = ok(call(CategoryContentReply.class,
				h -> shop.getCategoryContent(h, WHAT, 0, 10, 3, 3, null, 0)));
		assertEquals(Arrays.asList(1101L, 1102L), ids(page2.getCategoryContentInfos()));

		// filters: the attributes the category's goods have, then the goods of one value
		FilterConditionReply cond = ok(call(FilterConditionReply.class, h -> shop.getFilterCondition(h, WHAT, 10)));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < cond.getAttrInfos().size(); i++) {
			names.add(cond.getAttrInfos().get(i).getAttrName());
		}
		assertEquals(Arrays.asList("Colour", "Memory", "Price"), names);
		assertEquals("999", cond.getAttrInfos().get(2).getAttrValues().get(0).getArrtValueMax());
		// The value pair 9, 91 selects goods 1101 and 1102, and the pair 1, 2 selects 1001 and
		// 1002.
		FilterListReply cheap = ok(call(FilterListReply.class, h -> shop.getFilterList(h, WHAT, 10, 9, 91, 0, 10)));
		assertEquals(Arrays.asList(1101L, 1102L), ids(cheap.getRecommendContentInfos()));
		FilterListReply white = ok(call(FilterListReply.class, h -> shop.getFilterList(h, WHAT, 10, 1, 2, 0, 10)));
		assertEquals(Arrays.asList(1001L, 1002L), ids(white.getRecommendContentInfos()));
	}

	@Test
	public void keywordsAndSearch() throws Exception {
		KeyWordReply keys = ok(call(KeyWordReply.class, h -> shop.getKeywords(h, WHAT)));
		List<String> words = new ArrayList<String>();
		for (KeywordsInfo k : keys.getKeywords()) {
			words.add(k.getKeyword());
		}
		assertEquals(Arrays.asList("phone", "tv", "fridge", "charger", "5g"), words);

		// by price, low to high, three at a time
		GoodSearchReply first = ok(call(GoodSearchReply.class, h -> shop.goodSearch(h, WHAT, 0, "phone", 1, 0, 0, 3)));
		// Seven goods match "phone"; pages of three from offsets 0 and 3 give six of them in
		// ascending price, and the seventh is not fetched.
		assertEquals(7, first.getCount());
		assertEquals(Arrays.asList(3002L, 3001L, 1101L), ids(first.getObjectInfos()));
		GoodSearchReply next = ok(call(GoodSearchReply.class, h -> shop.goodSearch(h, WHAT, 0, "phone", 1, 0, 3, 3)));
		assertEquals(Arrays.asList(1102L, 1002L, 1001L), ids(next.getObjectInfos()));
		// by sales, high to low; the word is marked in the names holding it
		GoodSearchReply tv = ok(call(GoodSearchReply.class, h -> shop.goodSearch(h, WHAT, 0, "TV", 2, 1, 0, 30)));
		assertEquals(Arrays.asList(3003L, 2101L, 2102L), ids(tv.getObjectInfos()));
		// 2101 has its mark starting at character 15, while 3003 gets an empty list rather than
		// null.
		GoodSearchContentInfo vista = tv.getObjectInfos().get(1);
		assertEquals(15, field(vista.getOutJuplayPositions().get(0), "startPosition"));
		assertTrue(tv.getObjectInfos().get(0).getOutJuplayPositions().isEmpty());
		// A word with no matches still gives a successful reply, with a count of 0.
		assertEquals(0, ok(call(GoodSearchReply.class, h -> shop.goodSearch(h, WHAT, 0, "sofa", 0, 0, 0, 30))).getCount());
	}

	@Test
	public void goodsDetail() throws Exception {
		GoodDetailInfo d = ok(call(GoodDetailInfo.class, h -> shop.getGoodDetail(h, WHAT, 1001, null, 0)));
		assertEquals("Zephyr X1 smart phone", d.getName());
		assertEquals(2499, d.getMarketPrice(), 0);
		assertEquals(3, d.getPictureUrls().size());
		assertEquals(2, d.getGoodsPromotionList().size());
		assertFalse(d.isCollected());
		assertEquals("Colour", d.getAttributes().get(0).getAttrName());
		assertEquals("Blue", d.getAttributes().get(0).getAttrValues().get(2).getAttrValue());
		assertEquals(50, d.getAttributes().get(0).getAttrValues().get(2).getPrice(), 0);
		// The third colour value's id follows the goodId × 100 + value id rule in ShopChain: 1001
		// × 100 + 3 = 100103.
		assertEquals(100103, d.getAttributes().get(0).getAttrValues().get(2).getGoodAttrValueId());
		List<Long> coupons = new ArrayList<Long>();
		for (DiscountInfo c : d.getDiscountInfos()) {
			coupons.add(c.getDiscountId());
		}
		assertEquals(Arrays.asList(1L, 2L, 3L), coupons);
		// An unknown good gives an error reply, not an exception.
		error("200002", call(GoodDetailInfo.class, h -> shop.getGoodDetail(h, WHAT, 9999, null, 0)));
	}
}
