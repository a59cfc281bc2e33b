/*
 * Pins down how HiShopServiceParser turns shop server replies into beans. JSON replies are wrapped
 * in a "response" object, and XML replies have a response root. For both forms, the test shows
 * when a reply counts as an error, what is kept in that case, and that any payload next to an
 * error is dropped. It also covers numbers sent as text or as numbers, empty or missing prices,
 * trimmed names, the joined address text, and null for text that is not JSON.
 */
package com.zalmevik.shopping.sdk.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply rules the shop jobs rest on, as HiShopServiceParser reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HiShopServiceParserTest {

	@Test
	public void jsonEnvelopeGivesThePayloadOrTheErrorWithoutIt() throws Exception {
		CommitOrderReply ok = HiShopServiceParser.commitOrderParser(
				"{\"response\":{\"resultCode\":0,\"errorCode\":\"\",\"errorDesc\":\"\",\"tempOrderSn\":\"T20261217000001\"}}");
		// resultCode 0 with an empty errorCode and errorDesc gives no ErrorInfo, and tempOrderSn
		// is read as the order number.
		assertEquals(0, ok.getResultCode());
		assertNull(ok.getErrorInfo());
		assertEquals("T20261217000001", ok.getOrderSn());

		// an errorCode makes an error: code and errorDesc kept, the payload beside them ignored
		CommitOrderReply failed = HiShopServiceParser.commitOrderParser(
				"{\"response\":{\"resultCode\":1,\"errorCode\":\"200005\",\"errorDesc\":\"no stock\",\"tempOrderSn\":\"T1\"}}");
		assertEquals(1, failed.getResultCode());
		assertEquals("200005", failed.getErrorInfo().getErrorCode());
		assertEquals("no stock", failed.getErrorInfo().getErrorName());
		// tempOrderSn "T1" is in the reply but is not read once errorCode is set, so the order
		// number stays null.
		assertNull(failed.getOrderSn());

		GoodDetailInfo detail = HiShopServiceParser.getGoodDetailParser(
				"{\"response\":{\"resultCode\":1,\"errorCode\":\"200002\",\"errorDesc\":\"unknown good\",\"detail\":{\"id\":7,\"name\":\"TV\"}}}");
		// getGoodDetailParser follows the same rule: with an error, the nested detail is not read,
		// so id stays 0 and name stays null.
		assertEquals("200002", detail.getErrorInfo().getErrorCode());
		assertEquals(0, detail.getId());
		assertNull(detail.getName());

		// text that is not JSON gives no reply (the manager turns that into its "-11" error)
		assertNull(HiShopServiceParser.commitOrderParser("<html>busy</html>"));
		// Empty text also gives null rather than an exception.
		assertNull(HiShopServiceParser.commitOrderParser(""));
	}

	@Test
	public void pricesAndNumbersAreReadFromTextOrNumbers() throws Exception {
		// count comes as text and lastUpdatedDate as a number; cartNum is text for the kettle and
		// a number for the cup, and the parser must accept both.
		CartListReply cart = HiShopServiceParser.getCartlistContentParser("{\"response\":{\"resultCode\":0,"
				+ "\"count\":\"2\",\"lastUpdatedDate\":1700000000,\"contentInfos\":["
				+ "{\"id\":11,\"name\":\"Kettle\",\"mobilePrice\":\"129.50\",\"marketPrice\":199,\"cartNum\":\"3\","
				+ "\"goodAttrs\":[{\"attrId\":1,\"attrValue\":\"red\",\"goodAttrValueId\":21,\"attrPrice\":\"10.5\"}]},"
				+ "{\"id\":12,\"name\":\"Cup\",\"mobilePrice\":\"\",\"cartNum\":1}]}}");
		assertNull(cart.getErrorInfo());
		assertEquals(2, cart.getCount());
		assertEquals(1700000000L, cart.getLastUpdatedDate());
		CartContentInfo kettle = cart.getCartContentInfos().get(0);
		assertEquals(11L, kettle.getId());
		// "129.50" reads as 129.5f; a delta of 0 works because 129.5 and 10.5 are exact in float.
		assertEquals(129.5f, kettle.getMobilePrice(), 0f);
		assertEquals(199f, kettle.getMarketPrice(), 0f);
		assertEquals(3, kettle.getCartNum());
		assertEquals(10.5f, kettle.getGoodAttrs().get(0).getAttrPrice(), 0f);
		// goodAttrValueId 21 is read as a long.
		assertEquals(21L, kettle.getGoodAttrs().get(0).getGoodAttrValueId());
		// an empty or missing price reads as 0
		CartContentInfo cup = cart.getCartContentInfos().get(1);
		assertEquals(0f, cup.getMobilePrice(), 0f);
		// promotePrice is in neither cart entry, so this checks the missing case; the cup's empty
		// mobilePrice checks the empty case.
		assertEquals(0f, cup.getPromotePrice(), 0f);
	}

	@Test
	public void xmlAddressRepliesGiveTheListOrTheError() throws Exception {
		AddressInfoListReply list = HiShopServiceParser.getAddressInfoListXmlParser(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><resultCode>0</resultCode><customerId>42</customerId>"
				+ "<addressList><addressInfo><addressId>5</addressId><contactName> 张三 </contactName>"
				+ "<addressDefault>1</addressDefault><province>山东</province><city>青岛</city><district>市南区</district>"
				+ "<addressDetail>香港中路1号</addressDetail><mobilePhone>13800000000</mobilePhone></addressInfo>"
				+ "<addressInfo><addressId>6</addressId><contactName>李四</contactName><addressDefault>0</addressDefault>"
				+ "</addressInfo></addressList></response>");
		assertEquals(0, list.getResultCode());
		assertNull(list.getErrorInfo());
		assertEquals(2, list.getAddressList().size());
		AddressInfo first = list.getAddressList().get(0);
		assertEquals("5", first.getAddressId());
		// The spaces around " 张三 " are trimmed.
		assertEquals("张三", first.getContactName());
		assertEquals("1", first.getAddressDefault());
		// realAddress joins province, city, district and addressDetail with no separator;
		// mobilePhone and contactName are left out.
		assertEquals("山东青岛市南区香港中路1号", first.getRealAddress());
		// The second entry has no address fields, but it is still listed with its own
		// addressDefault.
		assertEquals("0", list.getAddressList().get(1).getAddressDefault());

		ThemeBaseReply saved = HiShopServiceParser.themeBaseReplyXmlParser(
				"<response><resultCode>0</resultCode></response>");
		// A reply holding only resultCode 0 parses without an error.
		assertEquals(0, saved.getResultCode());
		assertNull(saved.getErrorInfo());

		// only resultCode 1 makes an error, with errorCode and errordesc
		ThemeBaseReply refused = HiShopServiceParser.themeBaseReplyXmlParser(
				"<response><resultCode>1</resultCode><errorCode>200001</errorCode><errordesc>bad phone</errordesc></response>");
		assertEquals(1, refused.getResultCode());
		// In XML the description tag is lower-case errordesc, unlike errorDesc in JSON; it becomes
		// the error's name.
		assertEquals("200001", refused.getErrorInfo().getErrorCode());
		assertEquals("bad phone", refused.getErrorInfo().getErrorName());
		AddressInfoListReply refusedList = HiShopServiceParser.getAddressInfoListXmlParser(
				"<response><resultCode>1</resultCode><errorCode>100020</errorCode><errordesc>no token</errordesc></response>");
		assertEquals("100020", refusedList.getErrorInfo().getErrorCode());
		// With an error, the address list is null rather than empty.
		assertNull(refusedList.getAddressList());
	}
}
