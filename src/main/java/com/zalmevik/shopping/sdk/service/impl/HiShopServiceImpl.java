/*
 * Wraps a remote shop API behind typed calls. Each method sets system parameters on a parameter
 * map, builds an endpoint URL from a path, sends it through HttpHandler with UTF-8 as a GET or a
 * POST, and hands the response text to a matching static HiShopServiceParser method that returns
 * the reply object. getInstance keeps one shared instance and passes each later HiShopInfo to
 * refresh on it. The four address methods use setSystemParameters2, assembleCamUrl and a last
 * HttpHandler argument of 0, while every other call uses setSystemParameters, assembleUrl and 1.
 * When a caught parse exception occurs, its stack trace is printed and the method returns null, so
 * callers must check for null.
 */
package com.zalmevik.shopping.sdk.service.impl;

import com.zalmevik.shopping.sdk.bean.AddressInfoListReply;
import com.zalmevik.shopping.sdk.bean.CartListReply;
import com.zalmevik.shopping.sdk.bean.CartNumReply;
import com.zalmevik.shopping.sdk.bean.CategoryContentReply;
import com.zalmevik.shopping.sdk.bean.CollectionListReply;
import com.zalmevik.shopping.sdk.bean.CollectionNumReply;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.CouponListReply;
import com.zalmevik.shopping.sdk.bean.CouponNumReply;
import com.zalmevik.shopping.sdk.bean.DiscountDescReply;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.FilterConditionReply;
import com.zalmevik.shopping.sdk.bean.FilterListReply;
import com.zalmevik.shopping.sdk.bean.GoodDetailInfo;
import com.zalmevik.shopping.sdk.bean.GoodSearchReply;
import com.zalmevik.shopping.sdk.bean.HiShopInfo;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawGoodsListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawNameListReply;
import com.zalmevik.shopping.sdk.bean.LuckyDrawResultInfo;
import com.zalmevik.shopping.sdk.bean.LuckyDrawStatusInfo;
import com.zalmevik.shopping.sdk.bean.MenuContentReply;
import com.zalmevik.shopping.sdk.bean.MenuListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoListReply;
import com.zalmevik.shopping.sdk.bean.OrderInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderLogisticsInfoReply;
import com.zalmevik.shopping.sdk.bean.OrderNumReply;
import com.zalmevik.shopping.sdk.bean.ReturnGoodStatusReply;
import com.zalmevik.shopping.sdk.bean.StartupPicturesReply;
import com.zalmevik.shopping.sdk.bean.TemporderstatusReply;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;
import com.zalmevik.shopping.sdk.bean.TopicContentReply;
import com.zalmevik.shopping.sdk.bean.UploadTradeInfoResult;
import com.zalmevik.shopping.sdk.http.HttpHandler;
import com.zalmevik.shopping.sdk.parser.HiShopServiceParser;
import com.zalmevik.shopping.sdk.service.HiShopService;

import java.io.IOException;
import java.util.HashMap;

/**
 * 建议单例模式,保证有且仅有一个实例
 * 
 *
 */
public class HiShopServiceImpl extends HiShopService {

	/**
	 * The one instance that getInstance shares. It is volatile so that a thread which sees it as
	 * non-null in the unlocked check also sees a fully built object.
	 */
	private static volatile HiShopService hiShopService = null;

	/**
	 * This is protected rather than private, so subclasses and classes in the same package can
	 * still build extra instances that getInstance does not track. The HiShopInfo goes straight to
	 * the HiShopService constructor.
	 */
	protected HiShopServiceImpl(HiShopInfo hiShopInfo) {
		super(hiShopInfo);
	}

	/**
	 * 保证有且仅有一个实例
	 * 
	 * @param hiShopInfo
	 *            全局参数
	 * @return 实例化对象
	 */
	public static HiShopService getInstance(HiShopInfo hiShopInfo) {
		// Double-checked locking: the unlocked test skips the monitor once the instance exists,
		// and the test is repeated under the class lock so that two racing threads create only one
		// object. For example, getInstance(a) builds the instance from a, and a later
		// getInstance(b) calls refresh(b) and returns that same object.
		if (hiShopService == null) {
			synchronized (HiShopServiceImpl.class) {
				if (hiShopService == null) {
					hiShopService = new HiShopServiceImpl(hiShopInfo);
				} else {
					// This branch runs when another thread created the instance after this
					// thread's unlocked check but before it took the lock. The new HiShopInfo is
					// refreshed into the instance, just as in the unlocked branch.
					hiShopService.refresh(hiShopInfo);
				}

			}
		} else {
			// Runs without taking the class lock. Every caller gets back the same object, so all
			// holders share whatever state refresh keeps.
			hiShopService.refresh(hiShopInfo);
		}
		return hiShopService;
	}


	/**
	 * Pattern for the GET calls. System parameters are set on the caller's own map, not on a copy.
	 * That same map then goes to assembleUrl together with the path, and the UTF-8 response text
	 * is parsed. If the parser throws IOException, the stack trace is printed and null is
	 * returned.
	 */
	@Override
	public MenuListReply getMenulist(
			HashMap<String, String> parameters) {

		MenuListReply menulistInfo = null;
		// Must run before assembleUrl, because the URL is built from the map after this call has
		// handled it.
		setSystemParameters(parameters);
		String getMenuListUrl = assembleUrl("shoppingportal/menulist",parameters);
		String menuList = HttpHandler.httpGetString(getMenuListUrl, "UTF-8",1);
		
		
		try{
			menulistInfo = HiShopServiceParser.getMenuListParser(menuList);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return menulistInfo;
	}


	/**
	 * Same GET pattern against the menucontent path. A parse IOException leads to a null result.
	 */
	@Override
	public MenuContentReply getMenuContent(HashMap<String, String> parameters) {
		
		MenuContentReply menuContent = null;
		setSystemParameters(parameters);
		
		String getMenuContentUrl = assembleUrl("shoppingportal/menucontent",parameters);
		String menuContentJson = HttpHandler.httpGetString(getMenuContentUrl,"UTF-8",1);
		
		try{
			menuContent = HiShopServiceParser.getMenuContentParser(menuContentJson);
		}catch(IOException e){
			e.printStackTrace();
		}
		return menuContent;
	}


	/**
	 * GET on the topiccontent path, parsed by getTopicContentParser. Returns null on a parse
	 * IOException.
	 */
	@Override
	public TopicContentReply getTopiccontent(HashMap<String, String> parameters) {
		
		TopicContentReply topicContent = null;
		setSystemParameters(parameters);
		
		String getTopicContentUrl = assembleUrl("shoppingportal/topiccontent",parameters);
		String topicContentJson = HttpHandler.httpGetString(getTopicContentUrl,"UTF-8",1);
		
		try{
			topicContent = HiShopServiceParser.getTopicContentParser(topicContentJson);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return topicContent;
	}


	/**
	 * GET on the categorycontent path. getCategoryListReply returns the same reply type, but from
	 * a different path and through a different parser.
	 */
	@Override
	public CategoryContentReply getCategoryContent(HashMap<String, String> parameters) {
		
		CategoryContentReply categoryConent = null;
		setSystemParameters(parameters);
		
		String getCategoryContentUrl = assembleUrl("shoppingportal/categorycontent",parameters);
		String categoryContentJson = HttpHandler.httpGetString(getCategoryContentUrl,"UTF-8",1);
		
		try{
			categoryConent = HiShopServiceParser.getCategoryContentParser(categoryContentJson);
		}catch(IOException e){
			e.printStackTrace();
		}
		return categoryConent;
	}


	/**
	 * Fetches the detailforphone path by GET. The caller's map carries the request parameters, and
	 * the reply is null if parsing throws IOException.
	 */
	@Override
	public GoodDetailInfo getGoodDetail(HashMap<String, String> parameters) {
		GoodDetailInfo detailInfo = null;
		
		setSystemParameters(parameters);
		
		String getDetailUrl = assembleUrl("shoppingportal/detailforphone",parameters);
		String detail = HttpHandler.httpGetString(getDetailUrl,"UTF-8",1);
		
		try{
			detailInfo = HiShopServiceParser.getGoodDetailParser(detail);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		
		return detailInfo;
	}


	@Override
	public CollectionListReply getCollection() {
		// There are no caller parameters, so a fresh empty map is created. setSystemParameters
		// needs a map to work on, and the URL is built from this map alone.
		HashMap<String,String> parameters = new HashMap<String,String>();
		
		CollectionListReply collectionList = null;setSystemParameters(parameters);
		
		
		String getCollectionListUrl = assembleUrl("shoppingportal/collection",parameters);
		String collection_list = HttpHandler.httpGetString(getCollectionListUrl, "UTF-8", 1);
		try{
			collectionList = HiShopServiceParser.getCollectionParser(collection_list);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return collectionList;
	}


	/**
	 * Pattern for the POST calls. assembleUrl gets only the path, and the map, after
	 * setSystemParameters, goes to httpPostString as the request content. The map is the caller's
	 * own object, so a caller reusing it afterwards sees whatever setSystemParameters left in it.
	 */
	@Override
	public ThemeBaseReply commitCollcetion(HashMap<String, String> parameters) {
		ThemeBaseReply commitCollectionReply = null;
		setSystemParameters(parameters);
		
		String commitCollcectionUrl = assembleUrl("shoporder/collect/commitcollection");
		String commitCollection = HttpHandler.httpPostString(commitCollcectionUrl, "UTF-8", parameters,1);
		
		try{
			commitCollectionReply = HiShopServiceParser.commitCollcetionParser(commitCollection);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return commitCollectionReply;
	}


	/**
	 * POSTs to the shoporder/cart/commitcart path and parses a ThemeBaseReply. Returns null if the
	 * parser throws IOException.
	 */
	@Override
	public ThemeBaseReply commitCart(HashMap<String, String> parameters) {
		ThemeBaseReply commitCartReply = null;
		setSystemParameters(parameters);
		
		String commitCartUrl = assembleUrl("shoporder/cart/commitcart");
		String commitCart = HttpHandler.httpPostString(commitCartUrl, "UTF-8", parameters,1);
		
		try{
			commitCartReply = HiShopServiceParser.commitCartParser(commitCart);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return commitCartReply;
	}


	/**
	 * Reads the cart by GET with the parameters passed to assembleUrl. The cart writes, commitCart
	 * and commitCartUpdate, POST under shoporder/cart instead.
	 */
	@Override
	public CartListReply getCartListContent(HashMap<String, String> parameters) {
		CartListReply cartListContentReply  = null;
		setSystemParameters(parameters);
		
		String cartListUrl = assembleUrl("shoppingportal/getcartcontent",parameters);
		String cartList = HttpHandler.httpGetString(cartListUrl, "UTF-8", 1);
		try{
			cartListContentReply = HiShopServiceParser.getCartlistContentParser(cartList);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return cartListContentReply;
	}


	/**
	 * POSTs to shoporder/tmporder/committemporder. querytemporderstatus reads the sibling tmporder
	 * path by GET.
	 */
	@Override
	public CommitOrderReply commitOrder(HashMap<String, String> parameters) {
		CommitOrderReply orderReply = null;
		setSystemParameters(parameters);
		
		String commitOrderUrl = assembleUrl("shoporder/tmporder/committemporder");
		String commitOrder = HttpHandler.httpPostString(commitOrderUrl, "UTF-8", parameters,1);
		
		try{
			orderReply = HiShopServiceParser.commitOrderParser(commitOrder);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return orderReply;
	}


	/**
	 * GET on the orderlist path, with the caller's map going into the URL build.
	 */
	@Override
	public OrderInfoListReply getOrderQuery(HashMap<String, String> parameters) {
		OrderInfoListReply orderInfoList = null;
		setSystemParameters(parameters);
		
		String getOrderQueryUrl = assembleUrl("shoppingportal/orderlist",parameters);
		String orderquery = HttpHandler.httpGetString(getOrderQueryUrl,"UTF-8",1);
		
		try{
			orderInfoList = HiShopServiceParser.getOrderQueryParser(orderquery);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return orderInfoList;
	}


	/**
	 * GET on the logistics path. A null reply means parsing threw IOException.
	 */
	@Override
	public OrderLogisticsInfoReply getOrderLogisticsStatus(HashMap<String, String> parameters) {
		OrderLogisticsInfoReply logisticsInfo = null;
		setSystemParameters(parameters);
		
		String getOrderLogisticsStatusUrl = assembleUrl("shoppingportal/logistics",parameters);
		String orderLogisticsStatus = HttpHandler.httpGetString(getOrderLogisticsStatusUrl, "UTF-8", 1);
		
		try{
			logisticsInfo = HiShopServiceParser.getOrderLogisticsStatusParser(orderLogisticsStatus);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return logisticsInfo;
	}


	/**
	 * POSTs to shoporder/returns and runs the response through
	 * HiShopServiceParser.orderCancleParser, which produces a ThemeBaseReply.
	 */
	@Override
	public ThemeBaseReply returnGood(HashMap<String, String> parameters) {
		ThemeBaseReply orderCancle = null;
		setSystemParameters(parameters);
		
		String returnGoodUrl = assembleUrl("shoporder/returns");
		String returnGood = HttpHandler.httpPostString(returnGoodUrl, "UTF-8",  parameters, 1);
		
		try{
			orderCancle = HiShopServiceParser.orderCancleParser(returnGood);
		}catch(IOException e){
			e.printStackTrace();
		}
		return orderCancle;
	}


	/**
	 * This path lives under shoppingportal like the GET queries, yet this call POSTs: assembleUrl
	 * gets only the path, and the parameters travel as request content rather than through the
	 * URL.
	 */
	@Override
	public ReturnGoodStatusReply getReturnGoodStatus(HashMap<String, String> parameters) {
		ReturnGoodStatusReply returnGoodStatus = null;
		setSystemParameters(parameters);
		
		String getStatusUrl = assembleUrl("shoppingportal/returnstatus");
		String returnStatus = HttpHandler.httpPostString(getStatusUrl, "UTF-8", parameters, 1);
		
		try{
			returnGoodStatus = HiShopServiceParser.getReturnGoodStatusParser(returnStatus);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return returnGoodStatus;
	}


	/**
	 * Another shoppingportal path that uses POST, with the parameter map sent as content rather
	 * than given to assembleUrl.
	 */
	@Override
	public ThemeBaseReply goodScore(HashMap<String, String> parameters) {
		ThemeBaseReply scoreReply = null;
		setSystemParameters(parameters);
		
		String postScoreUrl = assembleUrl("shoppingportal/score");
		String postScore = HttpHandler.httpPostString(postScoreUrl, "UTF-8", parameters, 1);
		try{
			scoreReply = HiShopServiceParser.goodScoreParser(postScore);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return scoreReply;
	}


	@Override
	public KeyWordReply getKeywords() {
		KeyWordReply keywordsReply = null;
		// No caller parameters are accepted, so an empty map is built here for setSystemParameters
		// and assembleUrl.
		HashMap<String, String> parameters = new HashMap<String, String>();
		
		setSystemParameters(parameters);
		String getKeyWordUrl = assembleUrl("shoppingportal/keywords",parameters);
		String getKeyWord = HttpHandler.httpGetString(getKeyWordUrl, "UTF-8", 1);
		
		try{
			keywordsReply = HiShopServiceParser.getKeywordsParser(getKeyWord);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return keywordsReply;
	}


	/**
	 * GET on the search path. Any search terms the caller puts in the map reach the request only
	 * through assembleUrl.
	 */
	@Override
	public GoodSearchReply goodSearch(HashMap<String, String> parameters) {
		GoodSearchReply goodSearchReply = null;
		setSystemParameters(parameters);
		
		String goodSearchUrl = assembleUrl("shoppingportal/search",parameters);
		String search = HttpHandler.httpGetString(goodSearchUrl, "UTF-8", 1);
		try{
			goodSearchReply = HiShopServiceParser.goodSearchParser(search);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return goodSearchReply;
	}


	/**
	 * GET on the filtercondition path. Returns null on a parse IOException.
	 */
	@Override
	public FilterConditionReply getFilterCondition(HashMap<String, String> parameters) {
		FilterConditionReply filterReply = null;
		setSystemParameters(parameters);
		
		String filterConditionReplyUrl = assembleUrl("shoppingportal/filtercondition",parameters);
		String filterCondition = HttpHandler.httpGetString(filterConditionReplyUrl, "UTF-8", 1);
		
		try{
			filterReply = HiShopServiceParser.getFilterConditionParser(filterCondition);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return filterReply;
	}


	/**
	 * GET on the filterlist path, parsed by getFilterListParser.
	 */
	@Override
	public FilterListReply getFilterList(HashMap<String, String> parameters) {
		FilterListReply filterList = null;
		setSystemParameters(parameters);
		
		String filterListUrl = assembleUrl("shoppingportal/filterlist",parameters);
		String filterListContent = HttpHandler.httpGetString(filterListUrl, "UTF-8", 1);
		try{
			filterList = HiShopServiceParser.getFilterListParser(filterListContent);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return filterList;
	}


	@Override
	public OrderNumReply getOrderNum() {
		OrderNumReply orderNumReply = null;
		// Like getCollectionNum and getCouponNum, this count call takes no arguments and starts
		// from an empty map. getCartNum is the exception and takes the caller's map.
		HashMap<String ,String> parameters = new HashMap<String ,String>();
		setSystemParameters(parameters);
		
		String orderNumUrl = assembleUrl("shoppingportal/ordernums",parameters);
		String getOrderNum = HttpHandler.httpGetString(orderNumUrl, "UTF-8", 1);
		try{
			orderNumReply = HiShopServiceParser.getOrderNumParser(getOrderNum);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return orderNumReply;
	}


	/**
	 * Unlike the other count calls, this one uses the caller's map. That map must not be null,
	 * since it goes straight to setSystemParameters without the check that updateTradeInfo makes.
	 */
	@Override
	public CartNumReply getCartNum(HashMap<String, String> parameters) {
		CartNumReply cartNumReply = null;
		setSystemParameters(parameters);
		
		String cartNumUrl = assembleUrl("shoppingportal/cartnums",parameters);
		String cartNum = HttpHandler.httpGetString(cartNumUrl, "UTF-8", 1);
		try{
			cartNumReply = HiShopServiceParser.getCartNumParser(cartNum);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return cartNumReply;
	}


	/**
	 * GET on the orderinfo path. The response is parsed by getOrderInfoDetail, a parser name that
	 * does not follow the Parser-suffix style of the others.
	 */
	@Override
	public OrderInfoReply getOrderInfo(HashMap<String, String> parameters) {
		OrderInfoReply orderInfoReply = null;
		setSystemParameters(parameters);
		
		String getOrderInfoUrl = assembleUrl("shoppingportal/orderinfo",parameters);
		String getOrderInfo = HttpHandler.httpGetString(getOrderInfoUrl, "UTF-8", 1);
		try{
			orderInfoReply = HiShopServiceParser.getOrderInfoDetail(getOrderInfo);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return orderInfoReply;
	}


	/**
	 * The only shoporder path fetched by GET here. All the other shoporder calls POST, and for
	 * this one the parameters are passed to assembleUrl.
	 */
	@Override
	public TemporderstatusReply querytemporderstatus(HashMap<String, String> parameters) {
		TemporderstatusReply querytemporderstatusReply = null;
		setSystemParameters(parameters);
		
		String querytemporderstatusUrl = assembleUrl("shoporder/tmporder/querytemporderstatus",parameters);
		String queryReplyorderstatus = HttpHandler.httpGetString(querytemporderstatusUrl, "UTF-8", 1);
		try{
			querytemporderstatusReply = HiShopServiceParser.queryTempOrderStatusParser(queryReplyorderstatus);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return querytemporderstatusReply;
	}


	@Override
	public EcommerceListReply getEcommerceList() {
		EcommerceListReply queryEcommerceReply = null;
		// An empty map is built because the method takes no parameters. The request carries only
		// what setSystemParameters supplies.
		HashMap<String, String> parameters = new HashMap<String, String>();
		setSystemParameters(parameters);
		
		String queryMallUrl = assembleUrl("shoppingportal/ecommercelist",parameters);
		String queryMall = HttpHandler.httpGetString(queryMallUrl, "UTF-8", 1);
		try{
			queryEcommerceReply = HiShopServiceParser.getEcommerceListReplyParser(queryMall);
		}catch(IOException e){
			e.printStackTrace();
		}
		return queryEcommerceReply;
	}


	/**
	 * POSTs to shoporder/cart/commitcartupdate, with the caller's map as the content.
	 */
	@Override
	public ThemeBaseReply commitCartUpdate(HashMap<String, String> parameters) {
		
		ThemeBaseReply cartUpdateReply = null;
		setSystemParameters(parameters);
		
		String commitCartUpdateUrl = assembleUrl("shoporder/cart/commitcartupdate");
		String commitCartUpdate = HttpHandler.httpPostString(commitCartUpdateUrl, "UTF-8", parameters, 1);
		
		try{
			cartUpdateReply = HiShopServiceParser.commitCartUpdateParser(commitCartUpdate);
		}catch(IOException e){
			e.printStackTrace();
		}
		return cartUpdateReply;
	}


	@Override
	public ThemeBaseReply mergeCart() {
		ThemeBaseReply mergeCartReply = null;
		// POST with no caller input, so the body holds only what setSystemParameters put into the
		// fresh map.
		HashMap<String, String> parameters = new HashMap<String, String>();
		setSystemParameters(parameters);
		
		String mergeCartUrl = assembleUrl("shoporder/cart/mergecart");
		String mergeCart = HttpHandler.httpPostString(mergeCartUrl, "UTF-8", parameters, 1);
		
		try{
			mergeCartReply = HiShopServiceParser.mergeCartParser(mergeCart);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return mergeCartReply;
	}


	/**
	 * POSTs to shoporder/order/deleteorder. A null return means the parser threw IOException.
	 */
	@Override
	public ThemeBaseReply deleteOrder(HashMap<String, String> parameters) {
		ThemeBaseReply deleteOrderReply = null;
		setSystemParameters(parameters);
		
		String deleteOrderUrl = assembleUrl("shoporder/order/deleteorder");
		String deleteOrder = HttpHandler.httpPostString(deleteOrderUrl, "UTF-8", parameters, 1);
		
		try{
			deleteOrderReply = HiShopServiceParser.deleteOrderParser(deleteOrder);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		
		return deleteOrderReply;
	}


	@Override
	public CollectionNumReply getCollectionNum() {
		CollectionNumReply collecionNumReply = null;
		// Count query built from an empty map, read by GET and parsed by getCollectionsNumParser.
		HashMap<String, String> parameters = new HashMap<String,String>();
		setSystemParameters(parameters);
		
		String collecionNumUrl = assembleUrl("shoppingportal/collectionnums",parameters);
		String collecionNum = HttpHandler.httpGetString(collecionNumUrl, "UTF-8", 1);
		
		try{
			collecionNumReply = HiShopServiceParser.getCollectionsNumParser(collecionNum);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return collecionNumReply;
	}


	/**
	 * POSTs to shoporder/coupon/getcoupon. The result is parsed by receiveCouponParser.
	 */
	@Override
	public ThemeBaseReply receiveCoupon(HashMap<String, String> parameters) {
		ThemeBaseReply receiveCouponReply = null;
		setSystemParameters(parameters);
		
		String receiveCouponUrl = assembleUrl("shoporder/coupon/getcoupon");
		String receiveCoupon = HttpHandler.httpPostString(receiveCouponUrl, "UTF-8", parameters, 1);
		
		try{
			receiveCouponReply = HiShopServiceParser.receiveCouponParser(receiveCoupon);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		
		return receiveCouponReply;
	}


	@Override
	public ThemeBaseReply register() {
		ThemeBaseReply themeReply = null;
		// POST to shoppingportal/register whose content comes only from setSystemParameters, since
		// no caller map exists.
		HashMap<String, String> parameters = new HashMap<String, String>();
		setSystemParameters(parameters);
		String registerUrl = assembleUrl("shoppingportal/register");
		String result = HttpHandler.httpPostString(registerUrl, "UTF-8", parameters, 1);
		try {
			themeReply = HiShopServiceParser.registerParser(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return themeReply;
	}

	/**
	 * From here on, most methods catch Exception rather than IOException, so runtime exceptions
	 * from parsing also end in a null return instead of propagating. The earlier methods, and
	 * getNavigationMenuList, catch only IOException.
	 */
	@Override
	public DiscountDescReply getDiscountRulesDesc() {
		DiscountDescReply replyInfo = null;
		HashMap<String, String> parameters = new HashMap<String ,String>();
		setSystemParameters(parameters);
		String discountUrl = assembleUrl("shoppingportal/discountRulesDesc",parameters);
		String info = HttpHandler.httpGetString(discountUrl,"UTF-8", 1);
		try{
			replyInfo = HiShopServiceParser.getDiscountDescParser(info);
		}catch(Exception e){
			e.printStackTrace();
		}
		return replyInfo;
	}

	@Override
	public CouponListReply getCouponList() {
		CouponListReply replyInfo = null;
		// The coupon list takes no caller parameters and is fetched by GET from the coupon path.
		HashMap<String ,String> parameters = new HashMap<String ,String>();
		setSystemParameters(parameters);
		String couponListUrl = assembleUrl("shoppingportal/coupon",parameters);
		String info = HttpHandler.httpGetString(couponListUrl, "UTF-8", 1);
		try{
			replyInfo = HiShopServiceParser.getCouponListParser(info);
		}catch(Exception e){
			e.printStackTrace();
		}
		return replyInfo;
	}

	@Override
	public CouponNumReply getCouponNum() {
		CouponNumReply numInfo = null;
		// Coupon count from an empty map by GET. Any exception while parsing gives null.
		HashMap<String ,String> parameters = new HashMap<String ,String>();
		setSystemParameters(parameters);
		String couponNumUrl = assembleUrl("shoppingportal/couponnums",parameters);
		String info = HttpHandler.httpGetString(couponNumUrl, "UTF-8", 1);
		try{
			numInfo = HiShopServiceParser.getCouponNumParser(info);
		}catch(Exception e){
			e.printStackTrace();
		}
		return numInfo;
	}

	/**
	 * GET on the startupcontent path using the caller's map. Any exception while parsing leads to
	 * a null result.
	 */
	@Override
	public StartupPicturesReply getStartupPictures(HashMap<String, String> parameters) {
		StartupPicturesReply picReply = null;
		setSystemParameters(parameters);
		String startupUrl = assembleUrl("shoppingportal/startupcontent",parameters);
        String result = HttpHandler.httpGetString(startupUrl, "UTF-8", 1);
        try {
            picReply = HiShopServiceParser.getStartUpPicsParser(result);
        }catch (Exception e){
            e.printStackTrace();
        }

        return picReply;
	}

	/**
	 * POSTs to shoporder/order/ordercomplete, with the caller's map as content. Any exception
	 * while parsing gives null.
	 */
	@Override
	public ThemeBaseReply orderComplete(HashMap<String, String> parameters) {
		ThemeBaseReply completeReply = null;
		setSystemParameters(parameters);
        String completeUrl = assembleUrl("shoporder/order/ordercomplete");
        String result = HttpHandler.httpPostString(completeUrl, "UTF-8", parameters, 1);
        try {
		    completeReply = HiShopServiceParser.getOrderCompleteParser(result);
        }catch (Exception e){
            e.printStackTrace();
        }

		return completeReply;
	}

    /**
     * Returns the CategoryContentReply type like getCategoryContent, but from the categorylist
     * path and through getCategoryListReplyParser.
     */
    @Override
    public CategoryContentReply getCategoryListReply(HashMap<String, String> parmas) {

		CategoryContentReply categoryListReply = null;
		setSystemParameters(parmas);
        String categoryUrl = assembleUrl("shoppingportal/categorylist",parmas);
		String result = HttpHandler.httpGetString(categoryUrl, "UTF-8", 1);
		try{
			categoryListReply = HiShopServiceParser.getCategoryListReplyParser(result);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return categoryListReply;
    }

	// 抽奖模块
	@Override
	public LuckyDrawStatusInfo getLuckyDrawStatus(
			HashMap<String, String> parameters) {
		// The lucky-draw calls use the shoppinglucky path prefix. Status, name list and chest
		// contents are fetched by GET, while the draw itself in getLuckyDrawResultInfo is a POST.
		LuckyDrawStatusInfo luckyDrawStatusInfo = null;
		setSystemParameters(parameters);
        String luckyDrawUrl = assembleUrl("shoppinglucky/luckydrawstatus",parameters);
        String result = HttpHandler.httpGetString
        (luckyDrawUrl, "UTF-8",
        		1);
		try{
			luckyDrawStatusInfo = HiShopServiceParser.getLucyDrawStatusParser(result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return luckyDrawStatusInfo;
	}

	@Override
	public LuckyDrawNameListReply getLuckyDrawNameList(
			HashMap<String, String> parameters) {
		// GET on shoppinglucky/luckydrawnamelist with the caller's map going to assembleUrl.
		LuckyDrawNameListReply luckyDrawNameListReply = null;
		setSystemParameters(parameters);
        String luckyDrawUrl = assembleUrl
        ("shoppinglucky/luckydrawnamelist",parameters);
        String result = HttpHandler.httpGetString
        (luckyDrawUrl, "UTF-8",
        		1);
		try{
			luckyDrawNameListReply = HiShopServiceParser.getLuckyDrawNameListReplyParser(result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return luckyDrawNameListReply;
	}

	@Override
	public LuckyDrawGoodsListReply getLuckyDrawGoodsListReply(
			HashMap<String, String> parameters) {
		// Despite the goods-list name, the path requested is shoppinglucky/luckydrawchest.
		LuckyDrawGoodsListReply luckyDrawGoodsListReply = null;
		setSystemParameters(parameters);
        String luckyDrawUrl = assembleUrl
        ("shoppinglucky/luckydrawchest",parameters);
        String result = HttpHandler.httpGetString
        (luckyDrawUrl, "UTF-8",
        		1);
		try{
			luckyDrawGoodsListReply = HiShopServiceParser.getLuckyDrawGoodsListReplyParser(result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return luckyDrawGoodsListReply;
	}

	@Override
	public LuckyDrawResultInfo getLuckyDrawResultInfo(
			HashMap<String, String> parameters) {
		// Unlike the other shoppinglucky calls, the draw POSTs: assembleUrl receives only the
		// path, and the parameters go as request content.
		LuckyDrawResultInfo luckyDrawResultInfo = null;
		setSystemParameters(parameters);
        String luckyDrawUrl = assembleUrl("shoppinglucky/luckydraw");
        String result = HttpHandler.httpPostString
        (luckyDrawUrl, "UTF-8",parameters,
        		1);
		try{
			luckyDrawResultInfo = HiShopServiceParser.getLuckyDrawResultInfoParser(result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return luckyDrawResultInfo;
	}

	@Override
	public MenuListReply getNavigationMenuList(HashMap<String, String> parameters) {
		// Returns a MenuListReply like getMenulist, but from the navigationcontent path and
		// through getNavigationMenuListParser. Only IOException is caught here.
		MenuListReply navigationMenuListReply = null;
		setSystemParameters(parameters);
		String naviMenuUrl = assembleUrl("shoppingportal/navigationcontent",parameters);
		String navigationMenuListJson = HttpHandler.httpGetString(naviMenuUrl,"UTF-8",1);

		try{
			navigationMenuListReply = HiShopServiceParser.getNavigationMenuListParser(navigationMenuListJson);
		}catch(IOException e){
			e.printStackTrace();
		}
		return navigationMenuListReply;
	}

	@Override
	public AddressInfoListReply getAddressInfoList(
			HashMap<String, String> parameters) {
		// First of the four address calls. They pair setSystemParameters2 with assembleCamUrl
		// under cam/user paths and pass 0 instead of 1 as the last HttpHandler argument. Changing
		// one part of that pairing without the others would mix the two request styles.
		AddressInfoListReply addressInfoListReply = null;
		setSystemParameters2(parameters);
		String addressInfoListUrl = assembleCamUrl("cam/user/get_customer_address_list",parameters);
		String addressInfoList = HttpHandler.httpGetString(addressInfoListUrl,"UTF-8",0);
		try{
			// The list is parsed with getAddressInfoListXmlParser. Any exception it throws yields
			// null.
			addressInfoListReply = HiShopServiceParser.getAddressInfoListXmlParser(addressInfoList);
		}catch (Exception e){
			e.printStackTrace();
		}
		return addressInfoListReply;
	}

	@Override
	public ThemeBaseReply addNewAddress(HashMap<String, String> parameters) {
		// POSTs the caller's map to cam/user/add_customer_address after setSystemParameters2 has
		// run on it.
		ThemeBaseReply addAddressReply = null;
		setSystemParameters2(parameters);
		String addNewaAddressUrl = assembleCamUrl("cam/user/add_customer_address");
		String addAddress = HttpHandler.httpPostString(addNewaAddressUrl, "UTF-8", parameters, 0);
		try{
			addAddressReply = HiShopServiceParser.addNewAddressParser(addAddress);
		}catch (Exception e){
			e.printStackTrace();
		}
		return addAddressReply;
	}

	@Override
	public ThemeBaseReply modityAddress(HashMap<String, String> parameters) {
		// Same address request style as adding, sent to cam/user/modify_customer_address and
		// parsed by modifyAddressParser.
		ThemeBaseReply modityAddressReply = null;
		setSystemParameters2(parameters);
		String mdifyAddressUrl = assembleCamUrl("cam/user/modify_customer_address");
		String modityAddress = HttpHandler.httpPostString(mdifyAddressUrl, "UTF-8", parameters, 0);
		try{
			modityAddressReply = HiShopServiceParser.modifyAddressParser(modityAddress);
		}catch(Exception e){
			e.printStackTrace();
		}
		return modityAddressReply;
	}

	@Override
	public ThemeBaseReply deleteAddress(HashMap<String, String> parameters) {
		// POSTs to cam/user/del_customer_address. A null return means the parser threw an
		// exception.
		ThemeBaseReply deleteAddressReply = null;
		setSystemParameters2(parameters);
		String deleteAddressUrl = assembleCamUrl("cam/user/del_customer_address");
		String deleteAddress = HttpHandler.httpPostString(deleteAddressUrl, "UTF-8", parameters, 0);
		try{
			deleteAddressReply = HiShopServiceParser.deleteAddressParser(deleteAddress);
		}catch(Exception e){
			e.printStackTrace();
		}
		return deleteAddressReply;
	}

	@Override
	public UploadTradeInfoResult updateTradeInfo(
			HashMap<String, String> parmas) {
		// The only method that accepts a null map. It substitutes an empty one before
		// setSystemParameters, so a null argument sends a POST to shoporder/order/uploadpayinfo
		// whose content comes only from setSystemParameters.
		UploadTradeInfoResult uploadTradeInfoResult = null;
		if(parmas == null){
			parmas = new HashMap<String,String>();
		}
		setSystemParameters(parmas);
		String updateTradeInfoUrl = assembleUrl("shoporder/order/uploadpayinfo");
		String result = HttpHandler.httpPostString(updateTradeInfoUrl,
				"UTF-8", parmas,
				1);
		try {
			uploadTradeInfoResult = HiShopServiceParser
					.updateTradeInfoParser(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadTradeInfoResult;
	}

}
