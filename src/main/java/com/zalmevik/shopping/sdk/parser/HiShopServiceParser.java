/*
 * Turns server reply strings into the SDK's reply beans, with one static method per service call
 * and no state beyond the tag constants. Most methods read JSON. Empty input gives null; otherwise
 * the fields are read from the nested "response" object. The result code is copied first, and a
 * non-empty errorCode attaches an ErrorInfo and skips the payload. On success, nested arrays are
 * walked into lists of beans, and missing keys fall back to org.json's opt defaults. A
 * JSONException discards the partly built reply and returns null. Replies that carry only a status
 * go to themeBaseReplyParser. The three address write replies and one address list variant go
 * through XmlPullParser scans, which build the reply tag by tag using the getInt, getLong and
 * getString helpers.
 */
package com.zalmevik.shopping.sdk.parser;

import android.text.TextUtils;

import com.zalmevik.shopping.sdk.bean.AddressInfo;
import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.zalmevik.shopping.sdk.bean.ArrtInfo;
import com.zalmevik.shopping.sdk.bean.AttrValue;
import com.zalmevik.shopping.sdk.bean.Attribute;
import com.zalmevik.shopping.sdk.bean.AttributeValue;
import com.zalmevik.shopping.sdk.bean.BPictureInfo;
import com.zalmevik.shopping.sdk.bean.CartContentInfo;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CartNumReply;
import com.zalmevik.shopping.sdk.bean.CategoryContentInfo;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;
import com.zalmevik.shopping.sdk.bean.CollectionInfo;
import com.zalmevik.shopping.sdk.bean.CollectionListReply;
import com.zalmevik.shopping.sdk.bean.CollectionNumReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.ContactInfo;
import com.zalmevik.shopping.sdk.bean.CouponInfo;
import com.zalmevik.shopping.sdk.bean.CouponListReply;
import com.zalmevik.shopping.sdk.bean.CouponNumReply;
import com.zalmevik.shopping.sdk.bean.DiscountDescReply;
import com.zalmevik.shopping.sdk.bean.DiscountInfo;
import com.zalmevik.shopping.sdk.bean.ECommerceGeneral;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.ErrorInfo;
import com.zalmevik.shopping.sdk.bean.Extension;
import com.zalmevik.shopping.sdk.bean.FilterConditionReply;
import com.zalmevik.shopping.sdk.bean.FilterListReply;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchContentInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchReply;
import com.zalmevik.shopping.sdk.bean.GoodsPrize;
import com.zalmevik.shopping.sdk.bean.GoodsPromotion;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.KeywordsInfo;
import com.zalmevik.shopping.sdk.bean.KnowledgePrize;
import com.zalmevik.shopping.sdk.bean.LogisticsDetail;
import com.zalmevik.shopping.sdk.bean.LogisticsInfo;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGood;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoods;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoodsListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawName;
import com.zalmevik.shopping.sdk.bean.LuckyDrawNameListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawResultInfo;
import com.zalmevik.shopping.sdk.bean.LuckyDrawStatusInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.MenuInfo;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.zalmevik.shopping.sdk.bean.Notice;
import com.zalmevik.shopping.sdk.bean.OrderBrief;
import com.zalmevik.shopping.sdk.bean.OrderInfo;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderLogisticsInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderNumReply;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.OutJuplayPosition;
import com.zalmevik.shopping.sdk.bean.PictureUrl;
import com.zalmevik.shopping.sdk.bean.ProviderSupport;
import com.zalmevik.shopping.sdk.bean.RecommendContentInfo;
import com.zalmevik.shopping.sdk.bean.ReturnGoodStatusReply;
import com.zalmevik.shopping.sdk.bean.ShippingInfo;
import com.zalmevik.shopping.sdk.bean.StartWayInfo;
import com.zalmevik.shopping.sdk.bean.StartupPicture;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.SubOrderInfo;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.TopicContentInfo;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;
import com.zalmevik.shopping.sdk.util.EncryptUtils;
import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * @ClassName: HiShopServiceParser
 * @Description: Parsing the services reply from server
 */
public class HiShopServiceParser {

	/**
	 * Name of the wrapper object that the JSON parsers descend into before reading any field. It
	 * is also the start tag at which both XML scans create their reply object, so nothing is
	 * stored before that tag is seen.
	 */
	protected static final String responseTag = "response";
	/**
	 * Key and tag of the numeric result code. The JSON parsers copy it before testing for an
	 * error, so error replies carry it too. The XML scans also keep its trimmed text as the
	 * status, and they treat the value 1 as the signal to create an ErrorInfo.
	 */
	protected static final String resultcodeTag = "resultCode";
	/**
	 * Key whose non-empty text marks a JSON reply as an error. When it is present the payload is
	 * not read at all, so a reply that has both an error code and data yields only the error. In
	 * the XML scans this tag fills the ErrorInfo that result code 1 created.
	 */
	protected static final String errorcodeTag = "errorCode";
	/**
	 * Lowercase description key. The XML scans and getAddressInfoListParser use it, while the
	 * other JSON parsers read the literal errorDesc. org.json keys are case-sensitive, so these
	 * are two different keys in a JSON body.
	 */
	protected static final String errordescTag = "errordesc";

	/**
	 * Trims surrounding whitespace from XML element text before it is stored, so "  12 \n" is kept
	 * as "12". Only the string fields get this trimming; getInt below does not.
	 */
	public static String getString(String str) {
		return str.trim();
	}

	/**
	 * Parses a decimal int and returns Integer.MIN_VALUE instead of throwing when the text is not
	 * a number: "42" gives 42 and "4x" gives -2147483648. The text is not trimmed first and
	 * Integer.parseInt rejects whitespace, so " 42" also yields the sentinel. Null input is
	 * reported by parseInt as a NumberFormatException and yields the sentinel as well.
	 */
	public static int getInt(String str) {
		int value = Integer.MIN_VALUE;
		try {
			value = Integer.parseInt(str);
		} catch (NumberFormatException e) {

		}
		return value;
	}

	/**
	 * Long counterpart of getInt, with Long.MIN_VALUE as the failure sentinel. The XML address
	 * scan uses it for customerId, so a non-numeric or padded id arrives as that sentinel rather
	 * than as an exception.
	 */
	public static long getLong(String str) {
		long value = Long.MIN_VALUE;
		try {
			value = Long.parseLong(str);
		} catch (NumberFormatException e) {

		}
		return value;
	}

	/**
	 * Double counterpart, with negative infinity as the sentinel. Unlike the int and long helpers,
	 * Double.parseDouble ignores leading and trailing whitespace, so " 2.5 " parses to 2.5 instead
	 * of falling back.
	 */
	public static double getDouble(String str) {
		double value = Double.NEGATIVE_INFINITY;
		try {
			value = Double.parseDouble(str);
		} catch (NumberFormatException e) {

		}
		return value;
	}

	/**
	 * 
	 * @Title: getMenuListParser
	 * @Description: Parse the menu list reply
	 * @param jsonString
	 * @return MenuListReply
	 * @throws IOException
	 */
	public static MenuListReply getMenuListParser(String jsonString)
			throws IOException {
		MenuListReply response = null;
		try {
			// Empty input leaves response null. Callers therefore get null both for no text and
			// for text that is not a JSON object, and a non-null result always came from a body
			// that parsed.
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new MenuListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				// Every later key is read from this nested response object, not from the top level
				// of the text.
				jsonObject = jsonObject.optJSONObject(responseTag);
				// The result code is stored before the error test, so an error reply still reports
				// it. optInt yields 0 when the key is missing or not numeric.
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				// optString returns an empty string for a missing errorCode, so the branch depends
				// only on whether that text is empty by SDKUtil.isEmpty. On the error path the
				// payload is skipped, and updateFlag, count and menuInfos are not set by this
				// method.
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// Header fields are copied as sent. count is not compared with the length of
					// menuInfos, and lastUpdateTime is read with optLong, so a missing value
					// becomes 0.
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					// The list is created before the null check, so a successful reply without
					// menuInfos still gets an empty list rather than none.
					JSONArray jsonArray = jsonObject.optJSONArray("menuInfos");
					List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							// optJSONObject returns null for entries that are not objects, and
							// those entries are dropped. For example, [{...}, 7, {...}] gives two
							// MenuInfo items, kept in the server's order.
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								MenuInfo menuInfo = new MenuInfo();
								menuInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								menuInfo.setMenuCode(jo.optString("menuCode"));
								menuInfo.setMenuId(jo.optLong("menuId"));
								menuInfo.setMenuPic(jo.optString("menuPic"));
								menuInfo.setMenuTitle(jo.optString("menuTitle"));
								menuInfo.setMenuUrl(jo.optString("menuUrl"));
								// menuPicList is optional. When the key is missing, setMenuPicList
								// is not called for that menu, unlike menuInfos, which receives a
								// list on every successful parse.
								JSONArray menuPicArray = jo
										.optJSONArray("menuPicList");
								List<BPictureInfo> menuPicList;
								if (menuPicArray != null) {
									menuPicList = new ArrayList<BPictureInfo>();
									// Pictures are added in array order; their order field is
									// stored as sent and is not used to sort the list.
									for (int j = 0; j < menuPicArray.length(); j++) {
										JSONObject picInfoObject = menuPicArray
												.optJSONObject(j);
										if (picInfoObject != null) {
											BPictureInfo picInfo = new BPictureInfo();
											picInfo.setOrder(picInfoObject
													.optInt("order"));
											picInfo.setPicUrl(picInfoObject
													.optString("picUrl"));
											picInfo.setPicMd5(picInfoObject
													.optString("picMd5"));
											menuPicList.add(picInfo);
										}
									}
									menuInfo.setMenuPicList(menuPicList);
								}
								menuInfos.add(menuInfo);
							}
						}
					}
					response.setMenuInfos(menuInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getNavigationMenuListParser
	 * @Description: Parse the navigationMenu list reply
	 * @param jsonString
	 * @return MenuListReply
	 * @throws IOException
	 */
	public static MenuListReply getNavigationMenuListParser(String jsonString)
			throws IOException {
		MenuListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new MenuListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					// Same mapping as getMenuListParser; the only difference is that entries come
					// from navigationMenuInfos. They land in the same menuInfos field of
					// MenuListReply, so the reply itself does not record which list it came from.
					JSONArray jsonArray = jsonObject
							.optJSONArray("navigationMenuInfos");
					List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								MenuInfo menuInfo = new MenuInfo();
								menuInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								menuInfo.setMenuCode(jo.optString("menuCode"));
								menuInfo.setMenuId(jo.optLong("menuId"));
								menuInfo.setMenuPic(jo.optString("menuPic"));
								menuInfo.setMenuTitle(jo.optString("menuTitle"));
								menuInfo.setMenuUrl(jo.optString("menuUrl"));
								JSONArray menuPicArray = jo
										.optJSONArray("menuPicList");
								List<BPictureInfo> menuPicList;
								if (menuPicArray != null) {
									menuPicList = new ArrayList<BPictureInfo>();
									for (int j = 0; j < menuPicArray.length(); j++) {
										JSONObject picInfoObject = menuPicArray
												.optJSONObject(j);
										if (picInfoObject != null) {
											BPictureInfo picInfo = new BPictureInfo();
											picInfo.setOrder(picInfoObject
													.optInt("order"));
											picInfo.setPicUrl(picInfoObject
													.optString("picUrl"));
											picInfo.setPicMd5(picInfoObject
													.optString("picMd5"));
											menuPicList.add(picInfo);
										}
									}
									menuInfo.setMenuPicList(menuPicList);
								}
								menuInfos.add(menuInfo);
							}
						}
					}
					response.setMenuInfos(menuInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getMenuContentParser
	 * @Description: Parse the menu content reply
	 * @param jsonString
	 * @return MenuContentReply
	 * @throws IOException
	 */
	public static MenuContentReply getMenuContentParser(String jsonString)
			throws IOException {
		MenuContentReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new MenuContentReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					// The menu id is taken from the objectId key, not from a menuId key; a missing
					// key gives 0.
					response.setMenuId(jsonObject.optLong("objectId"));
					response.setCount(jsonObject.optInt("count"));
					// Display settings are copied verbatim. showType and templateDisplayNo default
					// to 0, and the URL and name fields default to empty strings, when absent.
					response.setShowType(jsonObject.optInt("showType"));
					response.setContentUrl(jsonObject.optString("contentUrl"));
					response.setTemplateDisplayNo(jsonObject
							.optInt("templateDisplayNo"));
					response.setJumpUrlName(jsonObject.optString("jumpUrlName"));
					response.setJumpUrl(jsonObject.optString("jumpUrl"));
					// Extensions are optional. A missing or empty extendList still yields an empty
					// list, and entries that are not objects are skipped.
					JSONArray jsonArray1 = jsonObject.optJSONArray("extendList");
					List<Extension> elist = new ArrayList<Extension>();
					// i is shared by both loops below. Each for statement resets it, so the second
					// pass starts at 0 regardless of where the first ended.
					int i, length1;
					if (jsonArray1 != null && jsonArray1.length() > 0) {
						for (i = 0; i < jsonArray1.length(); i++) {
							JSONObject jo = jsonArray1.optJSONObject(i);
							if (jo != null) {
								Extension e = new Extension();
								e.setDesc(jo.optString("desc"));
								e.setExtensionUrl(jo.optString("extensionUrl"));
								e.setName(jo.optString("name"));
								elist.add(e);
							}
						}
					}
					response.setExtendList(elist);

					JSONArray jsonArray = jsonObject
							.optJSONArray("recommendContentInfos");
					List<MenuContentInfo> menuContentInfos = new ArrayList<MenuContentInfo>();
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								MenuContentInfo menuContentInfo = new MenuContentInfo();
								menuContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								menuContentInfo.setId(jo.optLong("id"));
								menuContentInfo.setType(jo.optInt("type"));
								menuContentInfo
										.setVideoUrl(jo.optString("videoUrl"));
								// Prices arrive either as JSON numbers or as strings, and
								// optString turns either into text. Empty text becomes 0.0f;
								// anything else goes through Float.valueOf. So 19.9 or "19.9" both
								// give 19.9f, and a missing marketPrice gives 0.0f.
								menuContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								menuContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								menuContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								// optInt also accepts numeric strings, so "12" stores 12, while
								// text that is not a number stores 0. That makes a zero stock
								// count indistinguishable from a missing one.
								menuContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								menuContentInfo.setSoldNum(jo
										.optInt("soldNum"));
								menuContentInfo.setContentCode(jo
										.optString("contentCode"));
								menuContentInfo.setScore(jo.optInt("score"));
								menuContentInfo.setProviderId(jo
										.optInt("providerId"));
								menuContentInfo
										.setName(jo.optString("name"));
								menuContentInfo
										.setDesc(jo.optString("desc"));
								menuContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								menuContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								menuContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								menuContentInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								menuContentInfo.setChannelUrl(jo
										.optString("channelUrl"));
								menuContentInfo.setRecPositionWidth(jo
										.optInt("recPositionWidth"));
								menuContentInfo.setRecPositionHeight(jo
										.optInt("recPositionHeight"));
								// externalParameter and thirdStartupParameter are stored as raw
								// text and are not parsed here.
								menuContentInfo.setExternalParameter(jo
										.optString("externalParameter"));
								// Each content item gets its own notice list, which is empty when
								// noticeList is missing or has no entries. Notices keep server
								// order.
								JSONArray jArray = jo.optJSONArray("noticeList");
								List<Notice> noticeList = new ArrayList<Notice>();
								if (jArray != null && jArray.length() > 0) {
									for (int j = 0; j < jArray.length(); j++) {
										JSONObject jo1 = jArray
												.optJSONObject(j);
										if (jo1 != null) {
											Notice notice = new Notice();
											notice.setCommonContent(jo1.optString("commonContent"));
											notice.setHighlightContent(jo1.optString("highlightContent"));
											notice.setJumpUrl(jo1.optString("jumpUrl"));
											noticeList.add(notice);
										}
									}
								}
								menuContentInfo.setNoticeList(noticeList);
								menuContentInfos.add(menuContentInfo);
							}
						}
					}
					// The content list is set on the success path even when empty, next to the
					// extension list set above.
					response.setMenuContentInfos(menuContentInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getTopicContentParser
	 * @Description: Parsing the topic screen homepage reply
	 * @param jsonString
	 * @return TopicContentReply
	 * @throws IOException
	 */
	public static TopicContentReply getTopicContentParser(String jsonString)
			throws IOException {
		TopicContentReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new TopicContentReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					// Topic-level layout fields: showType is 0 and topicBackGroundImg is empty
					// when absent.
					response.setShowType(jsonObject.optInt("showType"));
					response.setTopicBackGroundImg(jsonObject
							.optString("topicBackGroundImg"));
					JSONArray jsonArray = jsonObject
							.optJSONArray("recommendContentInfos");
					List<TopicContentInfo> topicContentInfos = new ArrayList<TopicContentInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								TopicContentInfo topicContentInfo = new TopicContentInfo();
								topicContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								topicContentInfo.setId(jo.optLong("id"));
								topicContentInfo.setType(jo.optInt("type"));
								topicContentInfo
										.setVideoUrl(jo.optString("videoUrl"));
								topicContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								topicContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								topicContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								topicContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								topicContentInfo
										.setSoldNum(jo.optInt("soldNum"));
								topicContentInfo.setScore(jo.optInt("score"));
								topicContentInfo.setContentCode(jo
										.optString("contentCode"));
								topicContentInfo.setProviderId(jo
										.optInt("providerId"));
								topicContentInfo
										.setName(jo.optString("name"));
								topicContentInfo
										.setDesc(jo.optString("desc"));
								topicContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								topicContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								// A second picture and checksum pair, recommendPic1 and
								// recommendPicMd51, is read alongside the first. Either may be an
								// empty string when the server omits it.
								topicContentInfo.setRecommendPic1(jo
										.optString("recommendPic1"));
								topicContentInfo.setRecommendPicMd51(jo
										.optString("recommendPicMd51"));
								topicContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								topicContentInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								// Coupon-style items carry a threshold and a reduction, and both
								// use the empty-to-zero float rule. "100" and "20" become 100.0f
								// and 20.0f, and a missing value becomes 0.0f.
								topicContentInfo
										.setFullAmountReduction(SDKUtil.isEmpty(jo.optString("fullAmountReduction")) ? 0.0f
												: Float.valueOf(
														jo.optString("fullAmountReduction"))
														.floatValue());
								topicContentInfo
										.setAccount(SDKUtil.isEmpty(jo
												.optString("account")) ? 0.0f
												: Float.valueOf(
														jo.optString("account"))
														.floatValue());
								// Validity bounds are longs read from startTime and endTime;
								// missing bounds become 0, not a sentinel.
								topicContentInfo.setStarttime(jo
										.optLong("startTime"));
								topicContentInfo.setEndtime(jo
										.optLong("endTime"));
								topicContentInfo.setGetNumberLimit(jo
										.optInt("getNumberLimit"));
								// The received count comes from the receiveNum key, while
								// grantedNum is read as a long. Neither is checked against
								// getNumberLimit here.
								topicContentInfo.setReceivedNum(jo
										.optInt("receiveNum"));
								topicContentInfo.setGrantedNum(jo
										.optLong("grantedNum"));
								topicContentInfo.setDiscountFufilDesc(jo
										.optString("discountFufilDesc"));
								topicContentInfo.setRecPositionWidth(jo
										.optInt("recPositionWidth"));
								topicContentInfo.setRecPositionHeight(jo
										.optInt("recPositionHeight"));
								topicContentInfo.setExternalParameter(jo
										.optString("externalParameter"));
								topicContentInfos.add(topicContentInfo);
							}
						}
					}
					response.setTopicContentInfos(topicContentInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCategoryContentParser
	 * @Description: Parse the category homepage reply
	 * @param jsonString
	 * @return CategoryContentReply
	 * @throws IOException
	 */
	public static CategoryContentReply getCategoryContentParser(
			String jsonString) throws IOException {
		CategoryContentReply response = null;
		try {

			if (!SDKUtil.isEmpty(jsonString)) {

				response = new CategoryContentReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					JSONArray jsonArray = jsonObject
							.optJSONArray("recommendContentInfos");
					// Entries come from recommendContentInfos, the same key the menu and topic
					// parsers use. Here they map to CategoryContentInfo with a smaller field set:
					// no notices, tile sizes or coupon fields.
					List<CategoryContentInfo> categoryContentInfos = new ArrayList<CategoryContentInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								CategoryContentInfo categoryContentInfo = new CategoryContentInfo();
								categoryContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								categoryContentInfo.setId(jo.optLong("id"));
								categoryContentInfo.setType(jo.optInt("type"));
								categoryContentInfo.setVideoUrl(jo
										.optString("videoUrl"));
								categoryContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								categoryContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								categoryContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								categoryContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								categoryContentInfo.setSoldNum(jo
										.optInt("soldNum"));
								categoryContentInfo.setScore(jo
										.optInt("score"));
								categoryContentInfo.setContentCode(jo
										.optString("contentCode"));
								categoryContentInfo.setProviderId(jo
										.optInt("providerId"));
								categoryContentInfo.setName(jo
										.optString("name"));
								categoryContentInfo.setDesc(jo
										.optString("desc"));
								categoryContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								categoryContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								categoryContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								// specialRecommend is an int flag, 0 when absent or not numeric.
								categoryContentInfo.setSpecialRecommend(jo.optInt("specialRecommend"));
								categoryContentInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								categoryContentInfos.add(categoryContentInfo);
							}
						}
					}
					response.setCategoryContentInfos(categoryContentInfos);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getGoodDetailParser
	 * @Description: Parse the goods details reply
	 * @param jsonString
	 * @return GoodDetailInfo
	 * @throws IOException
	 */
	public static GoodDetailInfo getGoodDetailParser(String jsonString)
			throws IOException {
		GoodDetailInfo response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new GoodDetailInfo();
				JSONObject jsonObject = new JSONObject(jsonString);
				// These counters are shared by the picture, discount and attribute loops below.
				// Every for statement re-initialises them, so a value from one loop never carries
				// into the next.
				int length1, length2;
				int i, j;
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));

				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// getJSONObject, unlike the opt methods, throws JSONException when detail is
					// missing or not an object. That lands in the catch below and the whole method
					// returns null, whereas a missing list field only produces an empty list.
					jsonObject = jsonObject.getJSONObject("detail");
					if (jsonObject != null) {
						// The bill picture comes from the picture key; recommendPic below is a
						// separate field with its own checksum.
						response.setBillPicture(jsonObject
								.optString("picture"));
						response.setDesc(jsonObject.optString("desc"));
						response.setEndDate(jsonObject.optLong("endDate"));
						response.setId(jsonObject.optLong("id"));
						response.setGoodsbrief(jsonObject.optString("goodsbrief"));
						response.setGoodsPrompt(jsonObject.optString("goodsPrompt"));
						response.setGoodsTags(jsonObject.optString("goodsTags"));
						response.setVideoType(jsonObject.optInt("videoType"));
						response.setMarketPrice(SDKUtil.isEmpty(jsonObject
								.optString("marketPrice")) ? 0.0f : Float
								.valueOf(jsonObject.optString("marketPrice"))
								.floatValue());
						response.setMobilePrice(SDKUtil.isEmpty(jsonObject
								.optString("mobilePrice")) ? 0.0f : Float
								.valueOf(jsonObject.optString("mobilePrice"))
								.floatValue());
						response.setName(jsonObject.optString("name"));
						response.setObjectSn(jsonObject.optString("objectSn"));
						response.setPictureMd5(jsonObject.optString("pictureMd5"));
						response.setProviderId(jsonObject.optLong("providerId"));
						response.setRemainingNum(jsonObject.optInt("remainingNum"));
						response.setScore(jsonObject.optInt("score"));
						response.setSoldNum(jsonObject.optInt("soldNum"));
						response.setStartDate(jsonObject.optLong("startDate"));
						response.setVideoUrl(jsonObject.optString("videoUrl"));
						response.setVideoMd5(jsonObject.optString("videoMd5"));
						// isCollected is an int on the wire. Any non-zero value, such as 1 or 2,
						// becomes true, and a missing key becomes false.
						response.setCollected(jsonObject.optInt("isCollected") != 0);
						response.setRecommendPic(jsonObject
								.optString("recommendPic"));
						response.setRecommendPicMd5(jsonObject
								.optString("recommendPicMd5"));
						response.setIsCashOnDelivery(jsonObject
								.optInt("isCashOnDelivery"));
						// The wire key antiStealingLinkType is stored through
						// setAntiStealingLinkFlag as an int, 0 when absent.
						response.setAntiStealingLinkFlag(jsonObject
								.optInt("antiStealingLinkType"));
						// Poster pictures and product pictures (pictureUrls below) are read into
						// separate lists of the same PictureUrl type, and each list keeps array
						// order.
						JSONArray jsonPic1 = jsonObject
								.optJSONArray("posterUrls");
						List<PictureUrl> posterUrls = new ArrayList<PictureUrl>();
						if (jsonPic1 != null) {
							length1 = jsonPic1.length();
							for (j = 0; j < length1; j++) {
								JSONObject jo = jsonPic1.optJSONObject(j);
								if (jo != null) {
									PictureUrl pictureUrl = new PictureUrl();
									pictureUrl.setOrder(jo.optInt("order"));
									pictureUrl.setUrl(jo.optString("url"));
									posterUrls.add(pictureUrl);
								}
							}
						}
						response.setPosterUrls(posterUrls);
						response.setHtmlText(jsonObject.optString("htmlText"));
						// Promotions use getJSONObject, which throws on an entry that is not an
						// object. One such entry therefore makes the whole detail parse return
						// null, while the other arrays in this method skip entries that are not
						// objects.
						JSONArray jsonpromotins = jsonObject
								.optJSONArray("goodsPromotionList");
						List<GoodsPromotion> goodsPromotionList = new ArrayList<GoodsPromotion>();
						if (jsonpromotins != null && jsonpromotins.length() > 0) {
							for (int m = 0; m < jsonpromotins.length(); m++) {

								JSONObject jo = jsonpromotins.getJSONObject(m);
								if (jo != null) {
									GoodsPromotion promotion = new GoodsPromotion();
									promotion.setPromotionDesc(jo
											.optString("promotionDesc"));
									promotion.setPromotionName(jo
											.optString("promotionName"));
									promotion.setPromotionOrder(jo
											.optInt("promotionOrder"));
									goodsPromotionList.add(promotion);
								}
							}
						}
						response.setGoodsPromotionList(goodsPromotionList);
						JSONArray jsonPic = jsonObject
								.optJSONArray("pictureUrls");
						List<PictureUrl> pictureUrls = new ArrayList<PictureUrl>();
						if (jsonPic != null) {
							length1 = jsonPic.length();
							for (i = 0; i < length1; i++) {
								JSONObject jo = jsonPic.optJSONObject(i);
								if (jo != null) {
									// Each picture is built inside its own try, so an exception
									// while building one entry is logged and only that entry is
									// left out of the list.
									try {
										PictureUrl pictureUrl = new PictureUrl();
										pictureUrl.setOrder(jo.optInt("order"));
										pictureUrl.setUrl(jo.optString("url"));
										pictureUrls.add(pictureUrl);
									} catch (Exception e) {

										e.printStackTrace();
									}
								}
							}
						}
						response.setPictureUrls(pictureUrls);
						// Discounts read the same keys as getCouponListParser, plus limitNumber,
						// which that parser does not read.
						JSONArray discountAttr = jsonObject
								.optJSONArray("discountInfos");
						List<DiscountInfo> discountInfos = new ArrayList<DiscountInfo>();
						if (discountAttr != null) {
							for (i = 0; i < discountAttr.length(); i++) {
								JSONObject jo = discountAttr.optJSONObject(i);
								if (jo != null) {
									DiscountInfo discontInfo = new DiscountInfo();
									// account and fullAmountReduction follow the empty-to-zero
									// float rule; for example, "50" gives 50.0f and a missing
									// value gives 0.0f.
									discontInfo
											.setAccount(SDKUtil.isEmpty(jo.optString("account")) ? 0.0f
													: Float.valueOf(
															jo.optString("account"))
															.floatValue());
									discontInfo.setDiscountDesc(jo
											.optString("discountDesc"));
									discontInfo.setDiscountId(jo
											.optLong("discountId"));
									discontInfo.setDiscountName(jo
											.optString("discountName"));
									discontInfo.setEndtime(jo
											.optLong("endTime"));
									discontInfo
											.setFullAmountReduction(SDKUtil.isEmpty(jo.optString("fullAmountReduction")) ? 0.0f
													: Float.valueOf(
															jo.optString("fullAmountReduction"))
															.floatValue());
									discontInfo.setGetNumberLimit(jo
											.optInt("getNumberLimit"));
									discontInfo.setRange(jo.optInt("range"));
									discontInfo.setStarttime(jo
											.optLong("startTime"));
									discontInfo.setType(jo.optInt("type"));
									discontInfo.setVariety(jo.optInt("variety"));
									discontInfo.setCouponcode(jo
											.optString("couponCode"));
									discontInfo.setUsedFlag(jo
											.optInt("usedFlag"));
									discontInfo.setLimitNumber(jo
											.optInt("limitNumber"));
									discountInfos.add(discontInfo);
								}
							}
						}

						response.setDiscountInfos(discountInfos);
						JSONArray jsonAttr = jsonObject
								.optJSONArray("attributes");
						List<Attribute> attributes = new ArrayList<Attribute>();
						if (jsonAttr != null) {
							length1 = jsonAttr.length();
							for (i = 0; i < length1; i++) {
								JSONObject jo = jsonAttr.optJSONObject(i);
								if (jo != null) {
									Attribute attribute = new Attribute();
									// The attribute id is kept in a local so that every value
									// built below records which attribute it belongs to, whatever
									// the value object itself sends.
									long attrid = jo.optLong("attrId");
									attribute.setAttrId(attrid);
									attribute.setAttrInputFlag(jo
											.optInt("attrInputFlag"));
									attribute.setAttrName(jo
											.optString("attrName"));
									attribute
											.setAttrOrder(jo.optInt("attrOrder"));
									attribute.setAttrType(jo.optInt("attrType"));
									attribute.setGoodAttrId(jo
											.optLong("goodsAttrId"));
									attribute.setTextPrompt(jo
											.optString("textPrompt"));
									// attrSelectedType defaults to 1, because getInt throws when
									// the key is missing or not an integer and the catch restores
									// 1. The same value is copied into each AttributeValue, so
									// values and their attribute always agree.
									int sType = 1;
									try {
										sType = jo.getInt("attrSelectedType");
									} catch (Exception e) {
										sType = 1;
										e.printStackTrace();
									}
									attribute.setAttrSelectedType(sType);
									JSONArray jsonAttrValue = jo
											.optJSONArray("attrValue");
									List<AttributeValue> attributeValues = new ArrayList<AttributeValue>();
									if (jsonAttrValue != null) {
										length2 = jsonAttrValue.length();
										for (j = 0; j < length2; j++) {
											JSONObject jValue = jsonAttrValue
													.optJSONObject(j);
											if (jValue != null) {
												AttributeValue attributeValue = new AttributeValue();
												attributeValue.setAttrId(attrid);
												attributeValue
														.setGoodAttrValueId(jValue
																.optLong("goodAttrValueId"));
												attributeValue
														.setAttrValue(jValue
																.optString("attrValue"));
												attributeValue
														.setGoodAttrId(jValue
																.optLong("goodsAttrId"));
												attributeValue
														.setAttrSelectedType(sType);
												// The stock count for a value comes from goodNum and
												// its goods id from goodId. attrPrice follows the
												// empty-to-zero float rule, so a value without a
												// price contributes 0.0f.
												attributeValue
														.setNumber(jValue
																.optInt("goodNum"));
												attributeValue
														.setGoodId(jValue
																.optLong("goodId"));
												attributeValue
														.setPrice(SDKUtil.isEmpty(jValue
																.optString("attrPrice")) ? 0.0f
																: Float.valueOf(
																		jValue.optString("attrPrice"))
																		.floatValue());
												attributeValues
														.add(attributeValue);
											}
										}
									}
									attribute
											.setAttrValues(attributeValues);
									attributes.add(attribute);
								}
							}
						}
						// Attributes are attached in server order; the parser does not sort them
						// by attrOrder.
						response.setAttributes(attributes);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCollectionParser
	 * @Description: Parse the collection list reply
	 * @param jsonString
	 * @return CollectionListReply
	 * @throws IOException
	 */
	public static CollectionListReply getCollectionParser(String jsonString)
			throws IOException {
		CollectionListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CollectionListReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					// Collected items share the content field set of the menu and search parsers,
					// plus addTime and isCashOnDelivery.
					JSONArray jsonArray = jsonObject
							.optJSONArray("collectionInfos");
					List<CollectionInfo> collectionInfos = new ArrayList<CollectionInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								CollectionInfo collectionInfo = new CollectionInfo();
								collectionInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								collectionInfo.setId(jo.optLong("id"));
								collectionInfo.setType(jo.optInt("type"));
								collectionInfo.setVideoUrl(jo
										.optString("videoUrl"));
								collectionInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								collectionInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								collectionInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								collectionInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								collectionInfo
										.setSoldNum(jo.optInt("soldNum"));
								collectionInfo.setScore(jo.optInt("score"));
								collectionInfo.setContentCode(jo
										.optString("contentCode"));
								collectionInfo.setProviderId(jo
										.optInt("providerId"));
								collectionInfo.setName(jo.optString("name"));
								collectionInfo.setDesc(jo.optString("desc"));
								collectionInfo.setRecommendPic(jo
										.optString("recommendPic"));
								collectionInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								collectionInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								collectionInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								// addTime is read as a long and is 0 when absent; isCashOnDelivery
								// is an int flag.
								collectionInfo.setAddTime(jo
										.optLong("addTime"));
								collectionInfo.setIsCashOnDelivery(jo
										.optInt("isCashOnDelivery"));
								collectionInfos.add(collectionInfo);
							}
						}
					}
					response.setCollectionInfos(collectionInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Reply to a collection write. Only the result code and any error are read; all other fields
	 * of the body are ignored.
	 */
	public static ThemeBaseReply commitCollcetionParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: commitCartParser
	 * @Description: Handle the the add to cart reply
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply commitCartParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: commitCartUpdateParser
	 * @Description: Handle the update goods number from cart reply
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply commitCartUpdateParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: mergeCartParser
	 * @Description: Merge the local cart with server
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply mergeCartParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * Registration reply, parsed by the shared status parser. Success is signalled only by the
	 * absence of an ErrorInfo, since no payload is read.
	 */
	public static ThemeBaseReply registerParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: deleteOrderParser
	 * @Description: Handle the delete order from server reply
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply deleteOrderParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: receiveCouponParser
	 * @Description: Handle the receive coupon reply
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply receiveCouponParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * Parses the cart contents. Unlike the list parsers above, it reads count and lastUpdatedDate
	 * but no updateFlag, and each item also carries cart-specific fields and its chosen
	 * attributes.
	 */
	public static CartListReply getCartlistContentParser(String jsonString)
			throws IOException {
		CartListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CartListReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setCount(jsonObject.optInt("count"));
					response.setLastUpdatedDate(jsonObject
							.optLong("lastUpdatedDate"));
					JSONArray jsonArray = jsonObject
							.optJSONArray("contentInfos");
					List<CartContentInfo> cartContentInfos = new ArrayList<CartContentInfo>();
					int length1;
					int i;

					if (jsonArray != null) {
						length1 = jsonArray.length();

						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								CartContentInfo cartContentInfo = new CartContentInfo();
								cartContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								cartContentInfo.setId(jo.optLong("id"));
								cartContentInfo.setType(jo.optInt("type"));
								cartContentInfo.setVideoUrl(jo
										.optString("videoUrl"));
								cartContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								cartContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								cartContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								cartContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								cartContentInfo
										.setSoldNum(jo.optInt("soldNum"));
								cartContentInfo.setScore(jo.optInt("score"));
								cartContentInfo.setContentCode(jo
										.optString("contentCode"));
								cartContentInfo.setProviderId(jo
										.optInt("providerId"));
								cartContentInfo.setName(jo.optString("name"));
								cartContentInfo.setDesc(jo.optString("desc"));
								cartContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								cartContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								cartContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								cartContentInfo.setThirdStartupParameter(jo.
										optString("thirdStartupParameter"));
								cartContentInfo.setIsCashOnDelivery(jo
										.optInt("isCashOnDelivery"));
								// cartNum is the quantity in the cart and cartId the cart row id.
								// Both are read with optInt, so a missing id becomes 0, and an id
								// beyond the int range is not kept as sent.
								cartContentInfo.setCartNum(jo
										.optInt("cartNum"));
								cartContentInfo.setCartId(jo
										.optInt("cartId"));
								cartContentInfo.setLastUpdatedDate(jo
										.optLong("lastUpdatedDate"));
								// Chosen attributes for each item. attrPrice uses the
								// empty-to-zero float rule, so "3.5" gives 3.5f. Items without
								// goodAttrs get an empty list.
								JSONArray attrArray = jo
										.optJSONArray("goodAttrs");
								List<GoodAttr> goodAttrInfos = new ArrayList<GoodAttr>();
								if (attrArray != null && attrArray.length() > 0) {
									int length = attrArray.length();
									for (int j = 0; j < length; j++) {
										JSONObject attrJo = attrArray
												.optJSONObject(j);
										if (attrJo != null) {
											GoodAttr attrInfo = new GoodAttr();
											attrInfo.setAttrId(attrJo
													.optLong("attrId"));
											attrInfo.setAttrName(attrJo
													.optString("attrName"));
											attrInfo.setAttrType(attrJo
													.optInt("attrType"));
											attrInfo.setAttrValue(attrJo
													.optString("attrValue"));
											attrInfo.setGoodAttrValueId(attrJo
													.optLong("goodAttrValueId"));
											attrInfo.setAttrPrice(SDKUtil.isEmpty(attrJo
													.optString("attrPrice")) ? 0.0f
													: Float.valueOf(
															attrJo.optString("attrPrice"))
															.floatValue());
											goodAttrInfos.add(attrInfo);
										}
									}
								}
								cartContentInfo.setGoodAttrs(goodAttrInfos);
								cartContentInfos.add(cartContentInfo);
							}
						}
					}

					// The cart list is set on the success path even when empty.
					response.setCartContentInfos(cartContentInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: commitOrderParser
	 * @Description: Handle the commit order reply
	 * @param jsonString
	 * @return CommitOrderReply
	 * @throws IOException
	 */
	public static CommitOrderReply commitOrderParser(String jsonString)
			throws IOException {
		CommitOrderReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CommitOrderReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The order number is taken from tempOrderSn and stored through setOrderSn.
					response.setOrderSn(jsonObject.optString("tempOrderSn"));
					// orderProtocol is limited to 1 or 2, and anything else, including a missing
					// key read as 0, becomes 2. So 1 stays 1, 2 stays 2, and 0, 3 or -5 all become
					// 2.
					int orderProtocol = jsonObject.optInt("orderProtocol");
					if (orderProtocol < 1 || orderProtocol > 2) {
						orderProtocol = 2;
					}
					response.setOrderProtocol(orderProtocol);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getOrderQueryParser
	 * @Description: Handle the get order list reply
	 * @param jsonString
	 * @return OrderInfoListReply
	 * @throws IOException
	 */
	public static OrderInfoListReply getOrderQueryParser(String jsonString)
			throws IOException {
		OrderInfoListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new OrderInfoListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					JSONArray jsonArray = jsonObject
							.optJSONArray("orderBriefs");
					List<OrderBrief> orderBriefs = new ArrayList<OrderBrief>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								OrderBrief orderBrief = new OrderBrief();
								orderBrief.setAddTime(jo.optLong("addTime"));
								orderBrief
										.setConfirmTime(jo.optLong("confirmTime"));
								orderBrief.setDisplayTitle(jo
										.optString("displayTitle"));
								// Money fields use the empty-to-zero float rule: goodsAmount
								// "59.80" gives 59.8f, and a missing orderAmount gives 0.0f.
								// Values are held as float, so long decimal amounts are rounded to
								// float precision.
								orderBrief.setGoodsAmount(SDKUtil.isEmpty(jo.optString("goodsAmount")) ? 0.0f
										: Float.valueOf(jo.optString("goodsAmount"))
												.floatValue());
								orderBrief.setGoodsNumber(jo
										.optInt("goodsNumber"));
								orderBrief.setIntegralMoney(SDKUtil.isEmpty(jo
										.optString("integralMoney")) ? 0.0f
										: Float.valueOf(
												jo.optString("integralMoney"))
												.floatValue());
								orderBrief.setOrderAmount(SDKUtil.isEmpty(jo.optString("orderAmount")) ? 0.0f
										: Float.valueOf(jo.optString("orderAmount"))
												.floatValue());
								orderBrief.setOrderId(jo.optLong("orderId"));
								orderBrief.setOrderSn(jo.optString("orderSn"));
								// Status codes are stored as ints without any range check; a
								// missing status becomes 0.
								orderBrief.setOrderStatus(jo
										.optInt("orderStatus"));
								orderBrief.setPayStatus(jo.optInt("payStatus"));
								orderBrief.setPayTime(jo.optLong("payTime"));
								orderBrief.setCodFlag(jo.optInt("codFlag"));
								orderBrief.setSupportAfterMarket(jo
										.optInt("supportAfterMarket"));
								orderBrief.setPicture(jo.optString("picture"));
								// The invoice format and the two invoice URLs are copied as sent;
								// an empty string means the URL was absent.
								orderBrief.setInvformat(jo.optInt("invformat"));
								orderBrief.setInvPDFUnsignedUrl(jo.optString("invPDFUnsignedUrl"));
								orderBrief.setInvViewUrl(jo.optString("invViewUrl"));
								orderBrief.setShippingFee(SDKUtil.isEmpty(jo.optString("shippingFee")) ? 0.0f
										: Float.valueOf(jo.optString("shippingFee"))
												.floatValue());
								orderBriefs.add(orderBrief);
							}
						}
					}
					response.setOrderBriefs(orderBriefs);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getOrderInfoDetail
	 * @Description: Handle the get order details reply
	 * @param jsonString
	 * @return OrderInfoReply
	 * @throws IOException
	 */
	public static OrderInfoReply getOrderInfoDetail(String jsonString)
			throws IOException {
		OrderInfoReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new OrderInfoReply();
				// jo first holds the whole body and, after the next assignment, the response
				// object. All order fields sit directly in that object, with no nested detail
				// object.
				JSONObject jo = new JSONObject(jsonString);
				// length3 and m are used for the top-level goods and again for each sub-order's
				// goods, and length4 and n for attributes. The loops run one after another, so the
				// reuse does not clash.
				int length3, length2, length4;
				int m, j, n;
				jo = jo.optJSONObject(responseTag);
				response.setResultCode(jo.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jo.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jo.optString(errorcodeTag));
					errorInfo.setErrorName(jo.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setProviderId(jo.optInt("providerId"));
					orderInfo.setAddressdetail(jo.optString("addressdetail"));
					orderInfo.setAddressId(jo.optLong("addressId"));
					orderInfo.setAddTime(jo.optLong("addTime"));
					orderInfo.setAliasName(jo.optString("aliasName"));
					orderInfo.setAreaCode(jo.optString("areaCode"));
					orderInfo.setCity(jo.optString("city"));
					orderInfo.setConfirmTime(jo.optLong("confirmTime"));
					orderInfo.setContactName(jo.optString("contactName"));
					orderInfo.setCountry(jo.optString("country"));
					orderInfo.setDescription(jo.optString("description"));
					orderInfo.setDistrict(jo.optString("district"));
					orderInfo.setGoodsAmount(SDKUtil.isEmpty(jo
							.optString("goodsAmount")) ? 0.0f : Float
							.valueOf(jo.optString("goodsAmount")).floatValue());
					orderInfo.setIntegralMoney(SDKUtil.isEmpty(jo
							.optString("integralMoney")) ? 0.0f : Float
							.valueOf(jo.optString("integralMoney"))
							.floatValue());
					orderInfo.setInvpayee(jo.optString("invpayee"));
					orderInfo.setMobilephone(jo.optString("mobilephone"));
					orderInfo.setDiscountAmount(SDKUtil.isEmpty(jo.optString("discountAmount")) ? 0.0f
							: Float.valueOf(jo.optString("discountAmount"))
									.floatValue());
					orderInfo.setOrderAmount(SDKUtil.isEmpty(jo
							.optString("orderAmount")) ? 0.0f : Float
							.valueOf(jo.optString("orderAmount")).floatValue());
					orderInfo.setOrderId(jo.optLong("orderId"));
					orderInfo.setOrderStatus(jo.optInt("orderStatus"));
					orderInfo.setOrderSn(jo.optString("orderSn"));
					// Same rule as commitOrderParser: only 1 and 2 are kept, and anything else
					// becomes 2.
					int orderProtocol = jo.optInt("orderProtocol");
					if (orderProtocol < 1 || orderProtocol > 2) {
						orderProtocol = 2;
					}
					orderInfo.setOrderProtocol(orderProtocol);
					orderInfo.setPayStatus(jo.optInt("payStatus"));
					orderInfo.setPayTime(jo.optLong("payTime"));
					orderInfo.setProvince(jo.optString("province"));
					orderInfo.setShippingFee(SDKUtil.isEmpty(jo
							.optString("shippingFee")) ? 0.0f : Float
							.valueOf(jo.optString("shippingFee")).floatValue());
					orderInfo.setSubdistrict(jo.optString("subdistrict"));
					orderInfo.setTelephone(jo.optString("telephone"));
					orderInfo.setAddressInputFlag(jo.optInt("addressInputFlag"));
					orderInfo.setCodFlag(jo.optInt("codFlag"));
					// codGoodsAmount uses the empty-to-zero float rule, so it is 0.0f when the
					// order has none.
					orderInfo.setCodGoodsAmount(SDKUtil.isEmpty(jo.optString("codGoodsAmount")) ? 0.0f
							: Float.valueOf(jo.optString("codGoodsAmount"))
									.floatValue());
					// Top-level goods of the order. The sub-orders below carry their own goods
					// lists, mapped with the same field set.
					JSONArray jsongoods = jo.optJSONArray("orderGoods");
					List<OrderedGood> orderGoods = new ArrayList<OrderedGood>();
					if (jsongoods != null) {
						length3 = jsongoods.length();
						for (m = 0; m < length3; m++) {
							JSONObject jGoods = jsongoods.optJSONObject(m);
							if (jGoods != null) {
								OrderedGood orderedGood = new OrderedGood();
								orderedGood.setOrderGoodsId(jGoods
										.optLong("orderGoodsId"));
								orderedGood
										.setGoodStatus(jGoods.optInt("goodStatus"));
								orderedGood.setGoodId(jGoods.optLong("goodId"));
								orderedGood.setName(jGoods.optString("name"));
								orderedGood
										.setNumber(jGoods.optInt("number"));
								orderedGood.setGoodsDiscountAmount(SDKUtil.isEmpty(jGoods.optString("goodsDiscountAmount")) ? 0.0f
										: Float.valueOf(
												jGoods.optString("goodsDiscountAmount"))
												.floatValue());
								orderedGood.setGoodsShippingStatus(jGoods
										.optInt("goodsShippingStatus"));
								orderedGood
										.setPrice(SDKUtil.isEmpty(jGoods.optString("price")) ? 0.0f
												: Float.valueOf(
														jGoods.optString("price"))
														.floatValue());
								orderedGood.setRecommendPic(jGoods
										.optString("recommendPic"));
								orderedGood.setRecommendPicMd5(jGoods
										.optString("recommendPicMd5"));
								orderedGood.setVideoUrl(jGoods
										.optString("videoUrl"));
								orderedGood.setCanceledNumber(jGoods
										.optInt("canceledNumber"));
								orderedGood.setCanceledStatus(jGoods
										.optInt("canceledStatus"));
								orderedGood.setCanceledSuccessNumber(jGoods
										.optInt("canceledSuccessNumber"));
								orderedGood.setIsCashOnDelivery(jGoods
										.optInt("isCashOnDelivery"));
								// Attributes of an ordered good include attrPrice here, with the
								// empty-to-zero float rule.
								JSONArray jsonAttrs = jGoods
										.optJSONArray("goodAttrs");
								List<GoodAttr> goodAttrs = new ArrayList<GoodAttr>();
								if (jsonAttrs != null) {
									length4 = jsonAttrs.length();
									for (n = 0; n < length4; n++) {
										JSONObject jAttrs = jsonAttrs
												.optJSONObject(n);
										if (jAttrs != null) {
											GoodAttr goodAttr = new GoodAttr();
											goodAttr.setAttrId(jAttrs
													.optLong("attrId"));
											goodAttr.setAttrName(jAttrs
													.optString("attrName"));
											goodAttr
													.setAttrType(jAttrs.optInt("attrType"));
											goodAttr.setAttrValue(jAttrs
													.optString("attrValue"));
											goodAttr.setGoodAttrValueId(jAttrs
													.optLong("goodAttrValueId"));
											goodAttr
													.setAttrPrice(SDKUtil.isEmpty(jAttrs.optString("attrPrice")) ? 0.0f
															: Float.valueOf(
																	jAttrs.optString("attrPrice"))
																	.floatValue());
											goodAttrs.add(goodAttr);
										}
									}
								}
								orderedGood.setGoodAttrs(goodAttrs);
								orderGoods.add(orderedGood);
							}
						}
					}
					orderInfo.setOrderGoods(orderGoods);
					// Each sub-order gets its own goods list and coupon list; a missing
					// subOrderInfos yields an empty list.
					JSONArray jsonSub = jo.optJSONArray("subOrderInfos");
					List<SubOrderInfo> subOrderInfos = new ArrayList<SubOrderInfo>();
					if (jsonSub != null) {
						length2 = jsonSub.length();
						for (j = 0; j < length2; j++) {
							JSONObject jValue = jsonSub.optJSONObject(j);
							if (jValue != null) {
								SubOrderInfo subOrderInfo = new SubOrderInfo();
								subOrderInfo
										.setProviderId(jValue.optInt("providerId"));
								subOrderInfo.setServiceNumber(jValue
										.optString("serviceNumber"));
								subOrderInfo.setShippingFee(SDKUtil.isEmpty(jValue.optString("shippingFee")) ? 0.0f
										: Float.valueOf(
												jValue.optString("shippingFee"))
												.floatValue());
								subOrderInfo.setShippingId(jValue
										.optLong("shippingId"));
								subOrderInfo.setSubOrderId(jValue
										.optLong("subOrderId"));
								subOrderInfo.setSubOrderSn(jValue
										.optString("subOrderSn"));
								subOrderInfo.setSubOrderStatus(jValue
										.optInt("subOrderStatus"));
								subOrderInfo.setSubPayStatus(jValue
										.optInt("subPayStatus"));
								// thirdOrderId is read as a long and thirdOrderSn as text; they
								// default to 0 and an empty string when absent.
								subOrderInfo.setThirdOrderId(jValue
										.optLong("thirdOrderId"));
								subOrderInfo.setThirdOrderSn(jValue
										.optString("thirdOrderSn"));
								subOrderInfo.setIntegralMoney(SDKUtil.isEmpty(jValue.optString("integralMoney")) ? 0.0f
										: Float.valueOf(
												jValue
														.optString("integralMoney"))
												.floatValue());
								subOrderInfo.setGoodsAmount(SDKUtil.isEmpty(jValue.optString("goodsAmount")) ? 0.0f
										: Float.valueOf(
												jValue.optString("goodsAmount"))
												.floatValue());
								subOrderInfo.setOrderAmount(SDKUtil.isEmpty(jValue.optString("orderAmount")) ? 0.0f
										: Float.valueOf(
												jValue.optString("orderAmount"))
												.floatValue());
								subOrderInfo
										.setSubDiscountAmount(SDKUtil.isEmpty(jValue.optString("subDiscountAmount")) ? 0.0f
												: Float.valueOf(
														jValue.optString("subDiscountAmount"))
														.floatValue());
								// Goods of one sub-order, mapped exactly as the top-level
								// orderGoods, including attribute prices.
								JSONArray jsonGoods = jValue
										.optJSONArray("orderedGoods");
								List<OrderedGood> orderedGoods = new ArrayList<OrderedGood>();
								if (jsonGoods != null) {
									length3 = jsonGoods.length();
									for (m = 0; m < length3; m++) {
										JSONObject jGoods = jsonGoods
												.optJSONObject(m);
										if (jGoods != null) {
											OrderedGood orderedGood = new OrderedGood();
											orderedGood.setOrderGoodsId(jGoods
													.optLong("orderGoodsId"));
											orderedGood
													.setGoodStatus(jGoods.optInt("goodStatus"));
											orderedGood.setGoodId(jGoods
													.optLong("goodId"));
											orderedGood.setName(jGoods
													.optString("name"));
											orderedGood.setNumber(jGoods
													.optInt("number"));
											orderedGood.setGoodsDiscountAmount(SDKUtil.isEmpty(jGoods.optString("goodsDiscountAmount")) ? 0.0f
													: Float.valueOf(
															jGoods.optString("goodsDiscountAmount"))
															.floatValue());
											orderedGood.setGoodsShippingStatus(jGoods.optInt("goodsShippingStatus"));
											orderedGood.setPrice(SDKUtil.isEmpty(jGoods.optString("price")) ? 0.0f
													: Float.valueOf(
															jGoods.optString("price"))
															.floatValue());
											orderedGood.setRecommendPic(jGoods.optString("recommendPic"));
											orderedGood.setRecommendPicMd5(jGoods.optString("recommendPicMd5"));
											orderedGood.setVideoUrl(jGoods.optString("videoUrl"));
											orderedGood.setCanceledNumber(jGoods.optInt("canceledNumber"));
											orderedGood.setCanceledStatus(jGoods.optInt("canceledStatus"));
											orderedGood.setCanceledSuccessNumber(jGoods.optInt("canceledSuccessNumber"));
											orderedGood.setIsCashOnDelivery(jGoods.optInt("isCashOnDelivery"));
											JSONArray jsonAttrs = jGoods.optJSONArray("goodAttrs");
											List<GoodAttr> goodAttrs = new ArrayList<GoodAttr>();
											if (jsonAttrs != null) {
												length4 = jsonAttrs.length();
												for (n = 0; n < length4; n++) {
													JSONObject jAttrs = jsonAttrs.optJSONObject(n);
													if (jAttrs != null) {
														GoodAttr goodAttr = new GoodAttr();
														goodAttr.setAttrId(jAttrs.optLong("attrId"));
														goodAttr.setAttrName(jAttrs.optString("attrName"));
														goodAttr.setAttrType(jAttrs.optInt("attrType"));
														goodAttr.setAttrValue(jAttrs.optString("attrValue"));
														goodAttr.setGoodAttrValueId(jAttrs.optLong("goodAttrValueId"));
														goodAttr.setAttrPrice(SDKUtil.isEmpty(jAttrs
																		.optString("attrPrice")) ? 0.0f
																		: Float.valueOf(
																				jAttrs.optString("attrPrice"))
																				.floatValue());
														goodAttrs.add(goodAttr);
													}
												}
											}
											orderedGood.setGoodAttrs(goodAttrs);
											orderedGoods.add(orderedGood);
										}
									}
								}
								subOrderInfo.setOrderedGoods(orderedGoods);
								
								// Coupons of a sub-order become CouponInfo objects using the same
								// keys as getCouponListParser, without limitNumber.
								JSONArray jsonCoupons=					jValue.optJSONArray("couponInfos");
								List<CouponInfo> discountInfos = new ArrayList<CouponInfo>();
								if (jsonCoupons != null) {
									int length1 = jsonCoupons.length();
									for (int i = 0; i < length1; i++) {
										JSONObject jo1 = jsonCoupons.optJSONObject(i);
										if (jo1 != null) {
											CouponInfo discontInfo = new CouponInfo();
											discontInfo.setAccount(SDKUtil.isEmpty(jo1.optString("account")) ? 0.0f
															: Float.valueOf(
																	jo1.optString("account"))
																	.floatValue());
											discontInfo.setDiscountDesc(jo1.optString("discountDesc"));
											discontInfo.setDiscountId(jo1.optLong("discountId"));
											discontInfo.setDiscountName(jo1.optString("discountName"));
											discontInfo.setEndtime(jo1.optLong("endTime"));
											discontInfo.setFullAmountReduction(SDKUtil.isEmpty(jo1.optString("fullAmountReduction")) ? 0.0f
															: Float.valueOf(
																	jo1.optString("fullAmountReduction"))
																	.floatValue());
											discontInfo.setGetNumberLimit(jo1.optInt("getNumberLimit"));
											discontInfo.setRange(jo1.optInt("range"));
											discontInfo.setStarttime(jo1.optLong("startTime"));
											discontInfo.setType(jo1.optInt("type"));
											discontInfo.setVariety(jo1.optInt("variety"));
											discontInfo.setCouponcode(jo1.optString("couponCode"));
											discontInfo.setUsedFlag(jo1.optInt("usedFlag"));
											discountInfos.add(discontInfo);
										}
									}
								}
								subOrderInfo.setCouponInfos(discountInfos);
								subOrderInfos.add(subOrderInfo);
							}
						}
					}
					orderInfo.setSubOrderInfos(subOrderInfos);
					// The OrderInfo is attached only on the success path; an error reply has no
					// OrderInfo set by this method.
					response.setOrderInfo(orderInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Order cancellation reply; only the result code and any error are read.
	 */
	public static ThemeBaseReply orderCancleParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: getOrderLogisticsStatusParser
	 * @Description: Handle the get order logistics details
	 * @param jsonString
	 * @return return OrderLogisticsInfoReply
	 * @throws IOException
	 */
	public static OrderLogisticsInfoReply getOrderLogisticsStatusParser(
			String jsonString) throws IOException {
		OrderLogisticsInfoReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new OrderLogisticsInfoReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// One entry per shipment, holding the carrier name, waybill number, a tracking
					// timeline and the goods in that shipment. A missing or empty logisticsInfos
					// yields an empty list.
					JSONArray jsonArr = jsonObject
							.optJSONArray("logisticsInfos");
					List<LogisticsInfo> orderLogisticsInfos = new ArrayList<LogisticsInfo>();
					if (jsonArr != null && jsonArr.length() > 0) {
						for (int m = 0; m < jsonArr.length(); m++) {
							JSONObject ob = jsonArr.optJSONObject(m);
							if (ob != null) {
								LogisticsInfo info = new LogisticsInfo();
								info.setCompanyName(ob.optString("companyName"));
								info.setMailNo(ob.optString("mailNo"));
								JSONArray arr1 = ob
										.optJSONArray("logisticsDetails");
								List<LogisticsDetail> LogisticsDetails = new ArrayList<LogisticsDetail>();
								if (arr1 != null && arr1.length() > 0) {
									for (int i = 0; i < arr1.length(); i++) {
										JSONObject object = arr1
												.optJSONObject(i);
										if (object != null) {
											LogisticsDetail logisticsdetail = new LogisticsDetail();
											logisticsdetail
													.setReachAddress(object
															.optString("reachAddress"));
											// reachTime is kept as the server's text; no date
											// parsing happens here.
											logisticsdetail
													.setReachTime(object.optString("reachTime"));
											logisticsdetail
													.setRemark(object.optString("remark"));
											// Timeline entries keep array order; the parser does
											// not sort them by time.
											LogisticsDetails.add(logisticsdetail);
										}
									}
								}
								info.setOrderLogisticsInfos(LogisticsDetails);
								// The goods of a shipment come from goodsLists and use the
								// ordered-goods field set.
								JSONArray arr2 = ob.optJSONArray("goodsLists");
								List<OrderedGood> goodList = new ArrayList<OrderedGood>();
								if (arr2 != null && arr2.length() > 0) {
									for (int j = 0; j < arr2.length(); j++) {
										JSONObject jGoods = arr2
												.optJSONObject(j);
										if (jGoods != null) {
											OrderedGood orderedGood = new OrderedGood();
											orderedGood.setOrderGoodsId(jGoods
													.optLong("orderGoodsId"));
											orderedGood
													.setGoodStatus(jGoods.optInt("goodStatus"));
											orderedGood.setGoodId(jGoods
													.optLong("goodId"));
											orderedGood.setName(jGoods
													.optString("name"));
											orderedGood.setNumber(jGoods
													.optInt("number"));
											orderedGood.setGoodsDiscountAmount(SDKUtil.isEmpty(jGoods.optString("goodsDiscountAmount")) ? 0.0f
													: Float.valueOf(
															jGoods.optString("goodsDiscountAmount"))
															.floatValue());
											orderedGood.setGoodsShippingStatus(jGoods.optInt("goodsShippingStatus"));
											orderedGood.setPrice(SDKUtil.isEmpty(jGoods.optString("price")) ? 0.0f
													: Float.valueOf(
															jGoods.optString("price"))
															.floatValue());
											orderedGood.setRecommendPic(jGoods.optString("recommendPic"));
											orderedGood.setRecommendPicMd5(jGoods.optString("recommendPicMd5"));
											orderedGood.setVideoUrl(jGoods.optString("videoUrl"));
											orderedGood.setCanceledNumber(jGoods.optInt("canceledNumber"));
											orderedGood.setCanceledStatus(jGoods.optInt("canceledStatus"));
											orderedGood.setCanceledSuccessNumber(jGoods.optInt("canceledSuccessNumber"));
											orderedGood.setIsCashOnDelivery(jGoods.optInt("isCashOnDelivery"));
											// Attributes here are read without attrPrice, so
											// setAttrPrice is not called, unlike in
											// getOrderInfoDetail.
											JSONArray jsonAttrs = jGoods.optJSONArray("goodAttrs");
											List<GoodAttr> goodAttrs = new ArrayList<GoodAttr>();
											if (jsonAttrs != null) {
												int length4 = jsonAttrs.length();
												for (int n = 0; n < length4; n++) {
													JSONObject jAttrs = jsonAttrs.optJSONObject(n);
													if (jAttrs != null) {
														GoodAttr goodAttr = new GoodAttr();
														goodAttr.setAttrId(jAttrs.optLong("attrId"));
														goodAttr.setAttrName(jAttrs.optString("attrName"));
														goodAttr.setAttrType(jAttrs.optInt("attrType"));
														goodAttr.setAttrValue(jAttrs.optString("attrValue"));
														goodAttr.setGoodAttrValueId(jAttrs.optLong("goodAttrValueId"));
														goodAttrs.add(goodAttr);
													}
												}
											}
											orderedGood.setGoodAttrs(goodAttrs);
											goodList.add(orderedGood);
										}
									}
								}
								info.setGoodsLists(goodList);
								orderLogisticsInfos.add(info);
							}
						}
					}
					response.setLogisticsInfos(orderLogisticsInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Return request reply; only the result code and any error are read.
	 */
	public static ThemeBaseReply returnGoodParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * 
	 * @Title: getReturnGoodStatusParser
	 * @Description: Handle the get return goods status reply
	 * @param jsonString
	 * @return  ReturnGoodStatusReply
	 * @throws IOException
	 */
	public static ReturnGoodStatusReply getReturnGoodStatusParser(
			String jsonString) throws IOException {
		ReturnGoodStatusReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new ReturnGoodStatusReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// returnStatus is an int, 0 when absent or not numeric.
					response.setReturnStatus(jsonObject
							.optInt("returnStatus"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Rating submission reply; only the result code and any error are read.
	 */
	public static ThemeBaseReply goodScoreParser(String jsonString)
			throws IOException {
		return themeBaseReplyParser(jsonString);
	}

	/**
	 * Parses the search keyword list. Each keyword keeps its order value as sent, and the list is
	 * built in array order, not sorted by it.
	 */
	public static KeyWordReply getKeywordsParser(String jsonString)
			throws IOException {
		KeyWordReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new KeyWordReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					JSONArray jsonArray = jsonObject.optJSONArray("keywords");
					List<KeywordsInfo> keywordsInfos = new ArrayList<KeywordsInfo>();
					if (jsonArray != null) {
						int length1 = jsonArray.length();
						for (int i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								KeywordsInfo keywordsInfo = new KeywordsInfo();
								keywordsInfo.setKeyword(jo.optString("keyword"));
								keywordsInfo.setOrder(jo.optInt("order"));
								keywordsInfos.add(keywordsInfo);
							}
						}
					}

					response.setKeywords(keywordsInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: goodSearchParser
	 * @Description: Parse the searched goods list reply
	 * @param jsonString
	 * @return GoodSearchReply
	 * @throws IOException
	 */
	public static GoodSearchReply goodSearchParser(String jsonString)
			throws IOException {
		GoodSearchReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new GoodSearchReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				int length1;
				int i;
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setCount(jsonObject.optInt("count"));
					// letter is copied as text alongside the result count; neither is checked
					// against the number of entries.
					response.setLetter(jsonObject.optString("letter"));
					JSONArray jsonArray = jsonObject
							.optJSONArray("recommendContentInfos");
					List<GoodSearchContentInfo> baseContentInfos = new ArrayList<GoodSearchContentInfo>();

					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								GoodSearchContentInfo baseContentInfo = new GoodSearchContentInfo();
								baseContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								baseContentInfo.setId(jo.optLong("id"));
								baseContentInfo.setType(jo.optInt("type"));
								baseContentInfo
										.setVideoUrl(jo.optString("videoUrl"));
								baseContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								baseContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								baseContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								baseContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								baseContentInfo
										.setSoldNum(jo.optInt("soldNum"));
								baseContentInfo.setScore(jo.optInt("score"));
								baseContentInfo.setContentCode(jo
										.optString("contentCode"));
								baseContentInfo.setProviderId(jo
										.optInt("providerId"));
								baseContentInfo.setName(jo.optString("name"));
								baseContentInfo.setDesc(jo.optString("desc"));
								baseContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								baseContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								baseContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								baseContentInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								// Each outJuplayPositions entry becomes a start and end pair of
								// ints, 0 when a key is missing. The list stays empty when the
								// array is absent or empty.
								JSONArray array = jo
										.optJSONArray("outJuplayPositions");
								List<OutJuplayPosition> positionList = new ArrayList<OutJuplayPosition>();
								if (array != null && array.length() > 0) {
									for (int j = 0; j < array.length(); j++) {
										JSONObject joo = array.optJSONObject(j);
										OutJuplayPosition position = new OutJuplayPosition();
										position.setStartPosition(joo
												.optInt("startPosition"));
										position.setEndPosition(joo
												.optInt("endPosition"));
										positionList.add(position);
									}
								}

								baseContentInfo
										.setOutJuplayPositions(positionList);
								baseContentInfos.add(baseContentInfo);
							}
						}
					}
					// The search results go into setObjectInfos, even when the list is empty.
					response.setObjectInfos(baseContentInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getFilterConditionParser
	 * @Description: 获取筛选条件
	 * @param jsonString
	 * @return FilterConditionReply
	 * @throws IOException
	 */
	public static FilterConditionReply getFilterConditionParser(
			String jsonString) throws IOException {
		FilterConditionReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new FilterConditionReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// Attribute groups come from the arrtInfos key, spelled as the server sends
					// it.
					JSONArray jsonArray = jsonObject
							.optJSONArray("arrtInfos");
					List<ArrtInfo> arrtInfos = new ArrayList<ArrtInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								ArrtInfo arrtInfo = new ArrtInfo();
								arrtInfo.setAttrId(jo.optLong("attrId"));
								arrtInfo.setAttrName(jo.optString("attrName"));
								arrtInfo.setDisplayOrder(jo.optInt("displayOrder"));
								JSONArray jsonAttrValue = jo
										.optJSONArray("attrValues");
								List<AttrValue> attrValues = new ArrayList<AttrValue>();
								if (jsonAttrValue != null) {
									int length2 = jsonAttrValue.length();
									for (int j = 0; j < length2; j++) {
										JSONObject jValue = jsonAttrValue
												.optJSONObject(j);
										if (jValue != null) {
											AttrValue attrValue = new AttrValue();
											attrValue.setAttrValue(jValue
													.optString("attrValue"));
											// attrValueId is an int here, while attrId above is a
											// long. The range bounds arrtValueMax and attrValueMin
											// stay strings and are not converted to numbers.
											attrValue.setAttrValueId(jValue
													.optInt("attrValueId"));
											attrValue.setArrtValueMax(jValue
													.optString("arrtValueMax"));
											attrValue.setAttrValueMin(jValue
													.optString("attrValueMin"));
											attrValues.add(attrValue);
										}
									}
								}
								arrtInfo.setAttrValues(attrValues);
								arrtInfos.add(arrtInfo);
							}
						}
					}
					response.setAttrInfos(arrtInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getFilterListParser
	 * @Description: Parsing filter  goods list reply
	 * @param jsonString
	 * @return FilterListReply
	 * @throws IOException
	 */
	public static FilterListReply getFilterListParser(String jsonString)
			throws IOException {
		FilterListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new FilterListReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {

					// Filtered goods reuse the recommendContentInfos key and are mapped to
					// RecommendContentInfo with a channelUrl. No count or update header is read
					// for this reply.
					JSONArray jsonArray = jsonObject
							.optJSONArray("recommendContentInfos");
					List<RecommendContentInfo> recommendContentInfos = new ArrayList<RecommendContentInfo>();
					int length1;
					int i;
					if (jsonArray != null) {
						length1 = jsonArray.length();
						for (i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								RecommendContentInfo recommendContentInfo = new RecommendContentInfo();
								recommendContentInfo.setDisplayOrder(jo
										.optInt("displayOrder"));
								recommendContentInfo.setId(jo.optLong("id"));
								recommendContentInfo
										.setType(jo.optInt("type"));
								recommendContentInfo.setVideoUrl(jo
										.optString("videoUrl"));
								recommendContentInfo
										.setMarketPrice(SDKUtil.isEmpty(jo
												.optString("marketPrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("marketPrice"))
														.floatValue());
								recommendContentInfo
										.setPromotePrice(SDKUtil.isEmpty(jo
												.optString("promotePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("promotePrice"))
														.floatValue());
								recommendContentInfo
										.setMobilePrice(SDKUtil.isEmpty(jo
												.optString("mobilePrice")) ? 0.0f
												: Float.valueOf(
														jo.optString("mobilePrice"))
														.floatValue());
								recommendContentInfo.setRemainingNum(jo
										.optInt("remainingNum"));
								recommendContentInfo.setSoldNum(jo
										.optInt("soldNum"));
								recommendContentInfo.setScore(jo.optInt("score"));
								recommendContentInfo.setContentCode(jo
										.optString("contentCode"));
								recommendContentInfo.setProviderId(jo
										.optInt("providerId"));
								recommendContentInfo
										.setName(jo.optString("name"));
								recommendContentInfo
										.setDesc(jo.optString("desc"));
								recommendContentInfo.setRecommendPic(jo
										.optString("recommendPic"));
								recommendContentInfo.setRecommendPicMd5(jo
										.optString("recommendPicMd5"));
								recommendContentInfo.setBackGroundImg(jo
										.optString("backGroundImg"));
								recommendContentInfo.setThirdStartupParameter(jo
										.optString("thirdStartupParameter"));
								recommendContentInfo.setChannelUrl(jo
										.optString("channelUrl"));
								recommendContentInfos.add(recommendContentInfo);
							}
						}
					}
					response.setRecommendContentInfos(recommendContentInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Parses the order count reply; the number is read from orderNum with optInt and is 0 when
	 * absent.
	 */
	public static OrderNumReply getOrderNumParser(String jsonString)
			throws IOException {
		OrderNumReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new OrderNumReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setOrderNum(jsonObject.optInt("orderNum"));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();

			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCartNumParser
	 * @Description: Parse goods number from cart  reply
	 * @param jsonString
	 * @return CartNumReply
	 * @throws IOException
	 */
	public static CartNumReply getCartNumParser(String jsonString)
			throws IOException {
		CartNumReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CartNumReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The cart count is read from the goodsNum key, not from a key named after the
					// cart.
					response.setCartNum(jsonObject.optInt("goodsNum"));
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCollectionsNumParser
	 * @Description: Parse goods number from wish-list  reply
	 * @param jsonString
	 * @return CollectionNumReply
	 * @throws IOException
	 */
	public static CollectionNumReply getCollectionsNumParser(String jsonString)
			throws IOException {
		CollectionNumReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CollectionNumReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The collection count also comes from goodsNum, the same key the cart count
					// parser uses.
					response.setGoodsNum(jsonObject.optInt("goodsNum"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: themeBaseReplyParser
	 * @Description: general response  data parser method
	 * @param jsonString
	 * @return ThemeBaseReply
	 * @throws IOException
	 */
	public static ThemeBaseReply themeBaseReplyParser(String jsonString)
			throws IOException {
		ThemeBaseReply response = null;
		try {
			// Shared status parser. For parsed input the result code is copied, and an ErrorInfo
			// is the only other thing set, so callers tell success from failure by whether it is
			// present.
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new ThemeBaseReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * XML counterpart of themeBaseReplyParser. Empty input gives null. Otherwise the tags are
	 * scanned once, from start to end of document, and whatever has been built when the document
	 * ends is returned. A parse failure gives null.
	 */
	public static ThemeBaseReply themeBaseReplyXmlParser(String xmlString)
			throws IOException {
		ThemeBaseReply response = null;
		if (TextUtils.isEmpty(xmlString)) {
			response = null;
		} else {
			// error holds the ErrorInfo created for result code 1; the errorCode and errordesc
			// branches write into that same object.
			ErrorInfo error = null;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				// With namespace awareness on, getName gives the local tag name without a prefix.
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xmlString));
				int event = parser.getEventType();
				String tmp;
				while (event != XmlPullParser.END_DOCUMENT) {

					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// Tag names are matched case-insensitively, so <Response> and <RESPONSE>
						// both start the reply.
						if (tagName.equalsIgnoreCase(responseTag)) {
							// The reply is created as an AddressInfoListReply, which the
							// assignment shows to be a ThemeBaseReply, so callers receive that
							// subtype.
							response = new AddressInfoListReply();
						} else if (tagName.equalsIgnoreCase(resultcodeTag)) {
							// nextText reads the element's text and leaves the parser on its end
							// tag. The following next() moves past that tag, so the END_TAG case
							// is not reached for text elements.
							tmp = parser.nextText();
							// The code is parsed from the untrimmed text while the status keeps
							// the trimmed one. "0" gives code 0 and status "0", but " 1 " gives
							// code Integer.MIN_VALUE and status "1", and no ErrorInfo is created.
							response.setResultCode(getInt(tmp));
							response.setStatus(getString(tmp));
							// Only a code of exactly 1 creates the ErrorInfo. It is attached at
							// once, and later tags fill it through the shared reference.
							if (response.getResultCode() == 1) {
								error = new ErrorInfo();
								response.setErrorInfo(error);
							}
						} else if (tagName.equalsIgnoreCase(errorcodeTag)) {
							error.setErrorCode(getString(parser.nextText()));
						} else if (tagName.equalsIgnoreCase(errordescTag)) {
							error.setErrorName(getString(parser.nextText()));
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}

					// next() advances one event. The loop ends at END_DOCUMENT and returns
					// whatever reply exists then, including one with no result code if that tag
					// never appeared.
					event = parser.next();
				}

			} catch (Exception e) {
				// Any exception, from XML syntax or from the order-dependent dereferences above,
				// stops the scan. The partly built reply is dropped and the caller gets null.
				e.printStackTrace();
				response = null;
			}
		}
		return response;
	}

	/**
	 * 
	 * @Title: queryTempOrderStatusParser
	 * @Description: Handle the query temporary order status 
	 * @param jsonString
	 * @return TemporderstatusReply
	 * @throws IOException
	 */
	public static TemporderstatusReply queryTempOrderStatusParser(
			String jsonString) throws IOException {
		TemporderstatusReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new TemporderstatusReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The temporary order status is kept as the text of the status key, empty when
					// absent.
					response.setTempOrderStatus(jsonObject.optString("status"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getEcommerceListReplyParser
	 * @Description: Handle the get provider list  method
	 * @return  EcommerceListReply
	 * @throws IOException
	 */
	public static EcommerceListReply getEcommerceListReplyParser(
			String jsonString) throws IOException {
		EcommerceListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {

				response = new EcommerceListReply();
				JSONObject jsonObject = new JSONObject(jsonString);

				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// Provider entries come from eCommerceInfos. Each one nests support channels
					// with contacts, shipping options and an optional start description.
					JSONArray jsonArray = jsonObject
							.optJSONArray("eCommerceInfos");
					List<ECommerceGeneral> eCommerceGenerals = new ArrayList<ECommerceGeneral>();
					if (jsonArray != null) {
						int length1 = jsonArray.length();
						for (int i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								ECommerceGeneral eCommerceGeneral = new ECommerceGeneral();
								eCommerceGeneral.setAccountTelephone(jo
										.optString("accountTelephone"));
								eCommerceGeneral.setAccountTelephoneDesc(jo
										.optString("accountTelephoneDesc"));
								eCommerceGeneral.setDetailPicDisplayType(jo
										.optInt("detailPicDisplayType"));
								eCommerceGeneral.setProviderCode(jo
										.optString("providerCode"));
								eCommerceGeneral.setProviderDesc(jo
										.optString("providerDesc"));
								// providerId and parentProviderId are longs and providerGrade is
								// an int; all are 0 when absent.
								eCommerceGeneral.setProviderId(jo
										.optLong("providerId"));
								eCommerceGeneral.setProviderName(jo
										.optString("providerName"));
								eCommerceGeneral.setServiceTelephone(jo
										.optString("serviceTelephone"));
								eCommerceGeneral.setServiceTelephoneDesc(jo
										.optString("serviceTelephoneDesc"));
								eCommerceGeneral.setPresaleTelephone(jo
										.optString("presaleTelephone"));
								eCommerceGeneral.setPresaleTelephoneDesc(jo
										.optString("presaleTelephoneDesc"));
								eCommerceGeneral.setProviderGrade(jo
										.optInt("providerGrade"));
								eCommerceGeneral.setParentProviderId(jo
										.optLong("parentProviderId"));
								eCommerceGeneral.setThirdProviderCode(jo
										.optString("thirdProviderCode"));
								// Support channels, each with its own contact list. Empty lists
								// are used when either array is missing or empty.
								JSONArray jsonAttr1 = jo
										.optJSONArray("providerSupports");
								List<ProviderSupport> providerSupports = new ArrayList<ProviderSupport>();
								if (jsonAttr1 != null && jsonAttr1.length() > 0) {
									for (int m = 0; m < jsonAttr1.length(); m++) {
										JSONObject jValue1 = jsonAttr1
												.optJSONObject(m);
										if (jValue1 != null) {
											ProviderSupport support = new ProviderSupport();
											support.setSupportType(jValue1
													.optInt("supportType"));
											support.setProviderSupportId(jValue1
													.optLong("providerSupportId"));
											support.setSupportCode(jValue1
													.optString("supportCode"));
											support.setSupportDesc(jValue1
													.optString("supportDesc"));
											support.setSupportName(jValue1
													.optString("supportName"));
											JSONArray jsonAttr2 = jValue1
													.optJSONArray("contactInfos");
											List<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
											if (jsonAttr2 != null
													&& jsonAttr2.length() > 0) {
												for (int n = 0; n < jsonAttr2
														.length(); n++) {
													JSONObject jValue2 = jsonAttr2
															.optJSONObject(n);
													if (jValue2 != null) {
														ContactInfo info = new ContactInfo();
														info.setContact(jValue2
																.optString("contact"));
														info.setContactsId(jValue2
																.optLong("contactsId"));
														// The QR code picture is read from the lowercase
														// qrcodePicture key and stored through
														// setQRCodePicture.
														info.setQRCodePicture(jValue2
																.optString("qrcodePicture"));
														contactInfos
																.add(info);
													}

												}
											}
											support
													.setContactInfos(contactInfos);
											providerSupports.add(support);
										}
									}
								}
								eCommerceGeneral
										.setProviderSupports(providerSupports);
								JSONArray jsonAttrValue = jo
										.optJSONArray("shippingInfos");
								// Shipping options for each provider. shippingId is read as an
								// int, while other ids in this reply are longs.
								List<ShippingInfo> shippingInfos = new ArrayList<ShippingInfo>();
								if (jsonAttrValue != null) {
									int length2 = jsonAttrValue.length();
									for (int j = 0; j < length2; j++) {
										JSONObject jValue = jsonAttrValue
												.optJSONObject(j);
										if (jValue != null) {
											ShippingInfo shippingInfo = new ShippingInfo();
											shippingInfo.setInsure(jValue
													.optString("insure"));
											shippingInfo.setShippingCode(jValue
													.optString("shippingCode"));
											shippingInfo.setShippingDesc(jValue
													.optString("shippingDesc"));
											shippingInfo.setShippingId(jValue
													.optInt("shippingId"));
											shippingInfo.setShippingName(jValue
													.optString("shippingName"));
											// defautShipping is read under that exact key
											// spelling, as an int flag.
											shippingInfo.setDefautShipping(jValue.optInt("defautShipping"));
											// optDouble returns NaN when noFeeThreshold is missing
											// or not numeric, so an absent threshold is stored as
											// NaN, not 0.
											shippingInfo.setNoFeeThreshold(jValue.optDouble("noFeeThreshold"));
											shippingInfos.add(shippingInfo);
										}
									}
								}
								eCommerceGeneral
										.setShippingInfos(shippingInfos);
								// startWay is a single optional object; when it is absent,
								// setStartWayInfo is not called for this provider.
								JSONObject jStartWay = jo
										.optJSONObject("startWay");
								if (jStartWay != null) {
									StartWayInfo startWayInfo = new StartWayInfo();
									startWayInfo.setKey(jStartWay
											.optString("key"));
									startWayInfo.setStartCommand(jStartWay
											.optString("startCommand"));
									startWayInfo.setStartPackageName(jStartWay
											.optString("startPackageName"));
									startWayInfo.setStartWayId(jStartWay
											.optInt("startWayId"));
									startWayInfo.setStartWayType(jStartWay
											.optInt("startWayType"));
									startWayInfo.setUrlExpress(jStartWay
											.optString("urlExpress"));
									eCommerceGeneral
											.setStartWayInfo(startWayInfo);
								}
								eCommerceGenerals.add(eCommerceGeneral);
							}
						}
					}
					response.seteCommerceInfos(eCommerceGenerals);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();

			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getDiscountDescParser
	 * @Description: Handle the get discount description reply
	 * @param jsonData
	 * @return DiscountDescReply 
	 */
	public static DiscountDescReply getDiscountDescParser(String jsonData) {
		DiscountDescReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonData)) {
				response = new DiscountDescReply();
				JSONObject jsonObject = new JSONObject(jsonData);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The discount description is stored as text, empty when absent.
					response.setDescription(jsonObject
							.optString("description"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCouponListParser
	 * @Description: Handle the get user coupon list reply
	 * @param jsonString
	 * @return CouponListReply
	 */
	public static CouponListReply getCouponListParser(String jsonString) {
		CouponListReply response = null;
		try {

			if (!SDKUtil.isEmpty(jsonString)) {
				response = new CouponListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// Coupons are read into DiscountInfo objects, the same type
					// getGoodDetailParser uses, but without limitNumber.
					JSONArray jsonArray = jsonObject.optJSONArray("couponInfos");
					List<DiscountInfo> discountInfos = new ArrayList<DiscountInfo>();
					if (jsonArray != null) {
						int length1 = jsonArray.length();
						for (int i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								DiscountInfo discontInfo = new DiscountInfo();
								// account and fullAmountReduction use the empty-to-zero float
								// rule; for example, an account of "10" gives 10.0f.
								discontInfo.setAccount(SDKUtil.isEmpty(jo.optString("account")) ? 0.0f
										: Float.valueOf(jo.optString("account")).floatValue());
								discontInfo.setDiscountDesc(jo.optString("discountDesc"));
								discontInfo.setDiscountId(jo.optLong("discountId"));
								discontInfo.setDiscountName(jo.optString("discountName"));
								discontInfo.setEndtime(jo.optLong("endTime"));
								discontInfo.setFullAmountReduction(SDKUtil.isEmpty(jo.optString("fullAmountReduction")) ? 0.0f
										: Float.valueOf(jo.optString("fullAmountReduction"))
												.floatValue());
								discontInfo.setGetNumberLimit(jo.optInt("getNumberLimit"));
								discontInfo.setRange(jo.optInt("range"));
								discontInfo.setStarttime(jo.optLong("startTime"));
								discontInfo.setType(jo.optInt("type"));
								discontInfo.setVariety(jo.optInt("variety"));
								discontInfo.setCouponcode(jo.optString("couponCode"));
								// usedFlag is an int, 0 when absent or not numeric.
								discontInfo.setUsedFlag(jo.optInt("usedFlag"));
								discountInfos.add(discontInfo);
							}
						}
					}
					response.setDiscountInfos(discountInfos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getCouponNumParser
	 * @Description: Handle the get coupon number reply
	 * @param jsonData
	 * @return CouponNumReply
	 */
	public static CouponNumReply getCouponNumParser(String jsonData) {
		CouponNumReply response = null;
		try {

			if (!SDKUtil.isEmpty(jsonData)) {
				response = new CouponNumReply();
				JSONObject jsonObject = new JSONObject(jsonData);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// couponNum is read with optInt and is 0 when absent.
					response.setCouponNum(jsonObject.optInt("couponNum"));
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getStartUpPicsParser
	 * @Description: Handle the getting starter picture reply
	 * @param jsonData
	 * @return StartupPicturesReply 
	 */
	public static StartupPicturesReply getStartUpPicsParser(String jsonData) {
		StartupPicturesReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonData)) {
				response = new StartupPicturesReply();
				JSONObject jsonObject = new JSONObject(jsonData);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The category list, home and navigation ids are longs defaulting to 0, as are
					// epgLastUpdateDate and pictureUpdateTime below.
					response.setCategoryListId(jsonObject
							.optLong("categoryListId"));
					response.setHomeId(jsonObject.optLong("homeId"));
					response.setEpgLastUpdateDate(jsonObject
							.optLong("epgLastUpdateDate"));
					response.setNavigationId(jsonObject
							.optLong("navigationId"));
					response.setStartupCode(jsonObject.optString("startupCode"));
					response.setDescription(jsonObject.optString("description"));
					response.setPictureUpdateTime(jsonObject
							.optLong("pictureUpdateTime"));
					// Pictures keep array order; sortOrder is a long that is stored but not used
					// to sort.
					JSONArray jsonArray = jsonObject
							.optJSONArray("startupPictures");
					List<StartupPicture> startPics = new ArrayList<StartupPicture>();
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								StartupPicture pic = new StartupPicture();
								pic.setPictureUrl(jo.optString("pictureUrl"));
								pic.setSortOrder(jo.optLong("sortOrder"));
								startPics.add(pic);
							}
						}
					}
					response.setStartupPictures(startPics);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getOrderCompleteParser
	 * @Description: Handle complete order reply
	 * @param jsonData
	 * @return ThemeBaseReply
	 */
	public static ThemeBaseReply getOrderCompleteParser(String jsonData) {
		ThemeBaseReply reply = null;
		try {
			// Parsed as JSON by the shared status parser. The declared IOException is turned into
			// null, so this method throws no checked exception.
			reply = themeBaseReplyParser(jsonData);
		} catch (IOException e) {
			e.printStackTrace();
			reply = null;
		}
		return reply;
	}

	/**
	 * 
	 * @Title: addNewAddressParser
	 * @Description: Handle add the newly added address reply
	 * @param jsonData
	 * @return ThemeBaseReply
	 */
	public static ThemeBaseReply addNewAddressParser(String jsonData) {
		ThemeBaseReply reply = null;
		try {
			// The reply text is handed to the XML status scan, so result code 1 marks an error and
			// the returned object is an AddressInfoListReply.
			reply = themeBaseReplyXmlParser(jsonData);
		} catch (IOException e) {
			e.printStackTrace();
			reply = null;
		}
		return reply;
	}

	/**
	 * 
	 * @Title: modifyAddressParser
	 * @Description: Handle modifying  address reply
	 * @param jsonData
	 * @return ThemeBaseReply
	 */
	public static ThemeBaseReply modifyAddressParser(String jsonData) {
		ThemeBaseReply reply = null;
		try {
			// Same XML status scan as addNewAddressParser; empty input or a failed scan returns
			// null.
			reply = themeBaseReplyXmlParser(jsonData);
		} catch (IOException e) {
			e.printStackTrace();
			reply = null;
		}
		return reply;
	}

	/**
	 * 
	 * @Title: deleteAddressParser
	 * @Description: Handle the reply of removing address from list
	 * @param jsonData
	 * @return ThemeBaseReply
	 */
	public static ThemeBaseReply deleteAddressParser(String jsonData) {
		ThemeBaseReply reply = null;
		try {
			// Same XML path as the other address write replies; the IOException catch is a second
			// route to null beside the scan's own catch.
			reply = themeBaseReplyXmlParser(jsonData);
		} catch (IOException e) {
			e.printStackTrace();
			reply = null;
		}
		return reply;
	}

	/**
	 * 
	 * @Title: getCategoryListReplyParser
	 * @Description: Parse the category list reply
	 * @param jsonData
	 * @return CategoryContentReply
	 */
	public static CategoryContentReply getCategoryListReplyParser(
			String jsonData) {
		CategoryContentReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonData)) {
				response = new CategoryContentReply();
				JSONObject jsonObject = new JSONObject(jsonData);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setUpdateFlag(jsonObject.optInt("updateFlag"));
					response.setLastUpdateTime(jsonObject
							.optLong("lastUpdateTime"));
					response.setCount(jsonObject.optInt("count"));
					// Category entries come from categoryListInfos and fill only the id, name,
					// description, picture, checksum, order and isHaveChild. The price and content
					// fields are not set here.
					JSONArray jsonArray = jsonObject
							.optJSONArray("categoryListInfos");
					List<CategoryContentInfo> infos = new ArrayList<CategoryContentInfo>();
					if (jsonArray != null) {
						int length1 = jsonArray.length();
						for (int i = 0; i < length1; i++) {
							JSONObject jo = jsonArray.optJSONObject(i);
							if (jo != null) {
								CategoryContentInfo categoryInfo = new CategoryContentInfo();
								categoryInfo
										.setDisplayOrder(jo.optInt("displayOrder"));
								categoryInfo.setId(jo.optLong("id"));
								categoryInfo.setName(jo.optString("name"));
								categoryInfo.setDesc(jo.optString("desc"));
								categoryInfo.setRecommendPic(jo.optString("recommendPic"));
								categoryInfo.setRecommendPicMd5(jo.optString("recommendPicMd5"));
								// isHaveChild is an int flag, 0 when absent or not numeric.
								categoryInfo.setIsHaveChild(jo.optInt("isHaveChild"));
								infos.add(categoryInfo);
							}
						}
					}
					response.setCategoryListInfos(infos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getLucyDrawStatusParser
	 * @Description: Parsing Lucy rules details reply
	 * @param jsonString
	 * @return LuckyDrawStatusInfo
	 */
	public static LuckyDrawStatusInfo getLucyDrawStatusParser(String jsonString) {
		LuckyDrawStatusInfo response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new LuckyDrawStatusInfo();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// Draw details are flat fields of the response object. luckyDrawId is read as
					// a long into setLuckydrawId, and the other counts and texts default to 0 and
					// empty.
					response.setLuckyDrawCode(jsonObject.optString("luckyDrawCode"));
					response.setLuckyDrawCount(jsonObject.optInt("luckyDrawCount"));
					response.setLuckyDrawDesc(jsonObject.optString("luckyDrawDesc"));
					response.setLuckydrawId(jsonObject.optLong("luckyDrawId"));
					response.setLuckyDrawName(jsonObject.optString("luckyDrawName"));
					response.setLuckyDrawPic(jsonObject.optString("luckyDrawPic"));
					response.setRulesDesc(jsonObject.optString("rulesDesc"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getLuckyDrawNameListReplyParser
	 * @Description: Parsing winning lists reply
	 * @param jsonString
	 * @return LuckyDrawNameListReply
	 */
	public static LuckyDrawNameListReply getLuckyDrawNameListReplyParser(
			String jsonString) {
		LuckyDrawNameListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new LuckyDrawNameListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// The draw id is copied before the winners list and is 0 when absent.
					response.setLuckydrawId(jsonObject.optLong("luckyDrawId"));
					JSONArray jarray = jsonObject
							.optJSONArray("luckyDrawNameList");
					List<LuckyDrawName> list = new ArrayList<LuckyDrawName>();
					if (jarray != null && jarray.length() > 0) {
						for (int i = 0; i < jarray.length(); i++) {
							// getJSONObject throws on an entry that is not an object, which ends
							// the parse in the catch and returns null for the whole reply.
							JSONObject jObject = jarray.getJSONObject(i);
							if (jObject != null) {
								LuckyDrawName name = new LuckyDrawName();
								name.setLoginName(jObject.optString("loginName"));
								name.setMobilePhone(jObject.optString("mobilePhone"));
								name.setPrizeName(jObject.optString("prizeName"));
								name.setPrizeType(jObject.optInt("prizeType"));
								// addDate is a long, 0 when absent; the phone and names are kept
								// as text.
								name.setAddDate(jObject.optLong("addDate"));
								name.setNickName(jObject.optString("nickName"));
								list.add(name);
							}
						}
					}
					response.setLuckyDrawNameList(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getLuckyDrawGoodsListReplyParser
	 * @Description: Parsing winning goods list  reply including the shipping address
	 * @param jsonString
	 * @return LuckyDrawGoodsListReply
	 */
	public static LuckyDrawGoodsListReply getLuckyDrawGoodsListReplyParser(
			String jsonString) {
		LuckyDrawGoodsListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new LuckyDrawGoodsListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					JSONObject object = jsonObject
							.optJSONObject("luckyDrawGoods");
					// luckyGoods stays null when luckyDrawGoods is missing, so a successful reply
					// can carry no goods object at all.
					LuckyDrawGoods luckyGoods = null;
					if (object != null) {

						luckyGoods = new LuckyDrawGoods();
						List<LuckyDrawGood> goodslist = new ArrayList<LuckyDrawGood>();
						JSONArray jarray = object
								.optJSONArray("goodsList");
						if (jarray != null && jarray.length() > 0) {
							for (int i = 0; i < jarray.length(); i++) {
								// As in the winners list, an entry that is not an object makes
								// getJSONObject throw, and the whole reply becomes null.
								JSONObject jObject = jarray.getJSONObject(i);
								if (jObject != null) {
									LuckyDrawGood goods = new LuckyDrawGood();
									goods.setContactName(jObject.optString(
											"contactName"));
									goods.setNamelistId(jObject.optLong(
											"namelistId"));
									goods.setGoodsName(jObject.optString(
											"goodsName"));
									goods.setGoodsPicture(jObject.optString(
											"goodsPicture"));
									goods.setMobilePhone(jObject.optString(
											"mobilePhone"));

									goods.setShippingDetail(jObject.optString(
											"shippingDetail"));
									// isHaveRecive is an int flag read under that exact key
									// spelling.
									goods.setIsHaveRecive(jObject.optInt(
											"isHaveRecive"));
									goods.setLuckyDrawId(jObject.optLong(
											"luckyDrawId"));
									goods.setGoodsId(jObject.optLong("goodsId"));

									// The shipping address is split into area code, country,
									// province, city, district, sub-district and detail, each kept
									// as text; shippingDetail above is a separate text field.
									goods.setAreaCode(jObject.optString(
											"areaCode"));
									goods.setCountry(jObject.optString(
											"country"));
									goods.setProvince(jObject.optString(
											"province"));
									goods.setCity(jObject.optString(
											"city"));
									goods.setDistrict(jObject.optString(
											"district"));
									goods.setSubDistrict(jObject.optString(
											"subDistrict"));
									goods.setAddressDetail(jObject.optString(
											"addressDetail"));
									goodslist.add(goods);
								}
							}
						}
						luckyGoods.setGoodsList(goodslist);
					}

					// setLuckyDrawGoods is called on every successful parse, with null when the
					// object was absent.
					response.setLuckyDrawGoods(luckyGoods);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getLuckyDrawResultInfoParser
	 * @Description: Parse the result of check status reply
	 * @param jsonString
	 * @return LuckyDrawResultInfo
	 */
	public static LuckyDrawResultInfo getLuckyDrawResultInfoParser(
			String jsonString) {
		LuckyDrawResultInfo response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new LuckyDrawResultInfo();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					response.setLuckyDrawId(jsonObject.optLong("luckyDrawId"));
					// isLuckyDrawGet and luckyDrawType are ints, 0 when absent.
					response.setIsLuckyDrawGet(jsonObject.optInt("isLuckyDrawGet"));
					response.setLuckyDrawType(jsonObject.optInt("luckyDrawType"));
					JSONObject j1 = jsonObject.
							optJSONObject("knowledgePrize");
					// Each of the three prizes is optional. knowledgePrize, discountPrize and
					// goodsPrize stay null unless their object is present, and each setter is
					// called with that null.
					KnowledgePrize knowledgePrize = null;
					if (j1 != null) {
						knowledgePrize = new KnowledgePrize();
						knowledgePrize.setKnowledgeContent(j1.optString("knowledgeContent"));
						knowledgePrize.setKnowledgeName(j1.optString("knowledgeName"));
						knowledgePrize.setKnowledgeType(j1.optInt("knowledgeType"));
					}
					response.setKnowledgePrize(knowledgePrize);
					DiscountInfo discountPrize=null;
					JSONObject j2 = jsonObject.
							optJSONObject("discountPrize");
					if (j2 != null) {
						discountPrize=new DiscountInfo();
						// The discount prize reads a different key set from the coupon parsers:
						// commonDiscountId instead of discountId, plus provider, discountRange,
						// app start text, product range and two coupon pictures. No
						// fullAmountReduction is read.
						discountPrize.setAccount(SDKUtil.isEmpty(j2.optString("account")) ? 0.0f
								: Float
								.valueOf(j2.optString("account"))
								.floatValue());
						discountPrize.setDiscountDesc(j2.optString("discountDesc"));
						discountPrize.setCommonDiscountId(j2.optLong("commonDiscountId"));
						discountPrize.setDiscountName(j2.optString("discountName"));
						discountPrize.setEndtime(j2.optLong("endTime"));
						discountPrize.setStarttime(j2.optLong("startTime"));
						discountPrize.setVariety(j2.optInt("variety"));
						discountPrize.setCouponcode(j2.optString("couponCode"));
						discountPrize.setProvider(j2.optInt("provider"));
						discountPrize.setDiscountRange(j2.optInt("discountRange"));
						discountPrize.setRelatedAppStartInfo(j2.optString("relatedAppStartInfo"));
						discountPrize.setCouponUseProductRange(j2.optString("couponUseProductRange"));
						discountPrize.setCouponPicHorizontal(j2.optString("couponPicHorizontal"));
						discountPrize.setCouponPicVertical(j2.optString("couponPicVertical"));
					}
					response.setDiscountPrize(discountPrize);
					// The goods prize holds only an id, a name and a picture.
					GoodsPrize goodsPrize = null;
					JSONObject j3 = jsonObject.
							optJSONObject("goodsPrize");
					if (j3 != null) {
						goodsPrize=new GoodsPrize();
						goodsPrize.setGoodId(j3.optLong("goodId"));
						goodsPrize.setGoodsName(j3.optString("goodsName"));
						goodsPrize.setGoodsPicture(j3.optString("goodsPicture"));
					}
					response.setGoodsPrize(goodsPrize);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * 
	 * @Title: getAddressInfoListXmlParser
	 * @Description: Handle the get user address list reply
	 * @param xmlString
	 * @return AddressInfoListReply
	 * @throws IOException
	 */
	public static AddressInfoListReply getAddressInfoListXmlParser(
			String xmlString) throws IOException {
		AddressInfoListReply ret = null;
		if (TextUtils.isEmpty(xmlString)) {
			ret = null;
		} else {
			ErrorInfo error = null;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xmlString));
				int event = parser.getEventType();
				String tmp;
				// addressInfos and info persist across events. The list is created at
				// <addressList>, a new info at each <addressInfo>, and the end tags move them into
				// place.
				List<AddressInfo> addressInfos = null;
				AddressInfo info = null;
				while (event != XmlPullParser.END_DOCUMENT) {
					String tagName;
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						tagName = parser.getName();
						if (tagName.equalsIgnoreCase(responseTag)) {
							ret = new AddressInfoListReply();
						} else if (tagName.equalsIgnoreCase(resultcodeTag)) {
							tmp = parser.nextText();
							// Same code and status handling as themeBaseReplyXmlParser: the code
							// is parsed from untrimmed text, the status is the trimmed text, and
							// only code 1 creates an ErrorInfo.
							ret.setResultCode(getInt(tmp));
							ret.setStatus(getString(tmp));
							if (ret.getResultCode() == 1) {
								error = new ErrorInfo();
								ret.setErrorInfo(error);
							}
						} else if (tagName.equalsIgnoreCase(errorcodeTag)) {
							error.setErrorCode(getString(parser.nextText()));
						} else if (tagName.equalsIgnoreCase(errordescTag)) {
							error.setErrorName(getString(parser.nextText()));
						} else if (tagName.equalsIgnoreCase("customerId")) {
							// customerId is parsed with getLong, so a non-numeric or padded value
							// becomes Long.MIN_VALUE.
							ret.setCustomerId(getLong(parser.nextText()));
						} else if (tagName.equalsIgnoreCase("addressList")) {
							addressInfos = new ArrayList<AddressInfo>();
						} else if (tagName.equalsIgnoreCase("addressInfo")) {
							info = new AddressInfo();
						} else if (tagName.equalsIgnoreCase("addressId")) {
							// Field tags are applied only once an <addressInfo> has been opened;
							// before that they are ignored.
							if (info != null) {
								// addressId is kept as trimmed text, not converted to a number,
								// matching the JSON parser below.
								info.setAddressId(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("aliasName")) {
							if (info != null) {
								info.setAliasName(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("contactName")) {
							if (info != null) {
								info.setContactName(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("addressDefault")) {
							if (info != null) {
								info.setAddressDefault(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("country")) {
							if (info != null) {
								info.setCountry(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("province")) {
							if (info != null) {
								info.setProvince(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("city")) {
							if (info != null) {
								info.setCity(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("district")) {
							if (info != null) {
								info.setDistrict(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("subDistrict")) {
							if (info != null) {
								info.setSubDistrict(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("addressDetail")) {
							if (info != null) {
								info.setAddressDetail(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("mobilePhone")) {
							if (info != null) {
								info.setMobilePhone(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("telephone")) {
							if (info != null) {
								info.setTelephone(getString(parser.nextText()));
							}
						} else if (tagName.equalsIgnoreCase("areaCode")) {
							if (info != null) {
								info.setAreaCode(getString(parser.nextText()));
							}
						}
						break;
					case XmlPullParser.END_TAG:
						tagName = parser.getName();
						// At </addressInfo> the current info is appended, so addresses keep
						// document order.
						if (tagName.equalsIgnoreCase("addressInfo")) {
							addressInfos.add(info);
						} else if (tagName.equalsIgnoreCase("addressList")) {
							// The list is attached only when </addressList> is reached. A document
							// without it returns a reply without an address list.
							ret.setAddressList(addressInfos);
						}
						break;
					}

					event = parser.next();
				}

			} catch (Exception e) {
				// Any failure stops the scan, drops the partly built reply and returns null.
				e.printStackTrace();
				ret = null;
			}
		}
		return ret;
	}

	/**
	 * 
	 * @Title: getAddressInfoListParser
	 * @Description: Handle the get user address information reply
	 * @param jsonString
	 * @return AddressInfoListReply
	 * @throws IOException
	 */
	public static AddressInfoListReply getAddressInfoListParser(
			String jsonString) throws IOException {
		AddressInfoListReply response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new AddressInfoListReply();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				// This parser checks that the response object exists; when it is missing, the
				// reply is returned with none of its fields set here.
				if (jsonObject != null) {
					response.setResultCode(jsonObject.optInt(resultcodeTag));
					if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
						ErrorInfo errorInfo = new ErrorInfo();
						errorInfo.setErrorCode(jsonObject
								.optString(errorcodeTag));
						// The description is read from the key in errordescTag rather than from
						// errorDesc.
						errorInfo.setErrorName(jsonObject
								.optString(errordescTag));
						response.setErrorInfo(errorInfo);
					} else {
						// Addresses sit in an addressList object holding an addressInfo array, the
						// JSON form of the nesting read by getAddressInfoListXmlParser.
						JSONObject jObject = jsonObject
								.optJSONObject("addressList");
						if (jObject != null) {
							if (jObject != null) {
								JSONArray array = jObject
										.optJSONArray("addressInfo");
								List<AddressInfo> list = new ArrayList<AddressInfo>();
								if (array != null && array.length() > 0) {
									for (int i = 0; i < array.length(); i++) {
										// getJSONObject throws on an entry that is not an object,
										// and the catch turns the whole reply into null.
										JSONObject jo = array.getJSONObject(i);
										if (jo != null) {
											AddressInfo info = new AddressInfo();
											info.setAddressDefault(jo
													.optString("addressDefault"));
											info.setAddressDetail(jo
													.optString("addressDetail"));
											info.setAddressId(jo
													.optString("addressId"));
											info.setAliasName(jo
													.optString("aliasName"));
											info.setAreaCode(jo
													.optString("areaCode"));
											info.setCity(jo.optString("city"));
											info.setContactName(jo
													.optString("contactName"));
											info.setCountry(jo
													.optString("country"));
											info.setDistrict(jo
													.optString("district"));
											info.setMobilePhone(jo
													.optString("mobilePhone"));
											info.setProvince(jo
													.optString("province"));
											info.setSubDistrict(jo
													.optString("subDistrict"));
											info.setTelephone(jo
													.optString("telephone"));
											list.add(info);
										}
									}

								}
								// The list is set only when addressList exists; it may be empty.
								response.setAddressList(list);
							}
						}
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	/**
	 * Parses the reply to a trade upload, reading a payment record id and an access URL on
	 * success.
	 */
	public static UploadTradeInfoResult updateTradeInfoParser(String jsonString) {
		UploadTradeInfoResult response = null;
		try {
			if (!SDKUtil.isEmpty(jsonString)) {
				response = new UploadTradeInfoResult();
				JSONObject jsonObject = new JSONObject(jsonString);
				jsonObject = jsonObject.optJSONObject(responseTag);
				response.setResultCode(jsonObject.optInt(resultcodeTag));
				if (!SDKUtil.isEmpty(jsonObject.optString(errorcodeTag))) {
					ErrorInfo errorInfo = new ErrorInfo();
					errorInfo.setErrorCode(jsonObject.optString(errorcodeTag));
					errorInfo.setErrorName(jsonObject
							.optString("errorDesc"));
					response.setErrorInfo(errorInfo);
				} else {
					// payInfoId is kept as text, empty when absent.
					response.setPayInfoId(jsonObject.optString("payInfoId"));
					// The access URL is passed through EncryptUtils.AESDecrypt before it is
					// stored; the raw value from the reply is not kept.
					response.setPlatFormAccessUrl(EncryptUtils.AESDecrypt(jsonObject
							.optString("platFormAccessUrl")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}
}
