/*
 * Defines the shop client as a set of abstract calls, one per server operation, each returning its
 * own reply type. It also holds protected helpers that subclasses use to build request URLs and
 * fill in shared system parameters. Callers get an implementation through getService, which passes
 * the HiShopInfo to HiShopServiceImpl. That HiShopInfo is the state the helpers share: assembleUrl
 * reads its domain name and setSystemParameters reads its token and version, so refresh or
 * setHiShopInfo changes every later request. The campaign URL builders use a fixed host instead.
 */
package com.zalmevik.shopping.sdk.service;

import android.text.TextUtils;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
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
import com.zalmevik.shopping.sdk.service.impl.HiShopServiceImpl;
import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class HiShopService {

	/**
	 * Replaced in place by refresh or setHiShopInfo. The parameter helpers add nothing while it is
	 * null, but assembleUrl reads it without a null check.
	 */
	private HiShopInfo hiShopInfo;
	
	/**
	 * A null argument is passed straight on to HiShopServiceImpl.getInstance; HiShopServiceFactory
	 * returns null before reaching here.
	 */
	public static HiShopService getService(HiShopInfo hiShopInfo){
		return HiShopServiceImpl.getInstance(hiShopInfo);
	}
	
	/**
	 * Stores the info before calling init, so init can already use getHiShopInfo; refresh repeats
	 * the same two steps in the same order.
	 */
	protected HiShopService(HiShopInfo hiShopInfo) {
		this.setHiShopInfo(hiShopInfo);
		init();
	}
	/**
	 * 刷新HiShopInfo重新初始化
	 * @param hiShopInfo
	 */
	public void refresh(HiShopInfo hiShopInfo){
		// Changes this object rather than creating a new one, so every holder of the same service
		// sees the new settings on its next call.
		this.setHiShopInfo(hiShopInfo);
		init();
	}
	
	private void init() {

	}

	/**
	 * 获得HiShopInfo对象
	 * @return
	 */
	public HiShopInfo getHiShopInfo() {
		return hiShopInfo;
	}
	
	/**
	 * 设置HiShopInfo对象
	 */
	public void setHiShopInfo(HiShopInfo hiShopInfo) {
		this.hiShopInfo = hiShopInfo;
	}

	/**
	 * 获取URL地址,系统参数嵌入URL
	 * @param url 接口名字
     * @return
     */
	protected String assembleUrl(String url) {
		// Null or empty input yields the empty string, not null.
		String urlAddress="";
		if (TextUtils.isEmpty(url)) {
			return urlAddress;
		}
		StringBuilder stringBuilder = new StringBuilder();
		// Requires a non-null HiShopInfo, since its domain name is read directly.
		String domainName = getHiShopInfo().getDomainName();
		stringBuilder.append("http://");
		if (!TextUtils.isEmpty(domainName)) {
			stringBuilder.append(domainName);
		}else {
			stringBuilder.append("api.shop.example");
		}
		// A leading slash in url is kept, so "/goods" would produce a double slash after the host.
		stringBuilder.append("/").append(url);
		return stringBuilder.toString();
	}

	/**
	*get请求的url
	 * @param httpMethod 接口名字
	 * @param params url中携带的参数 按照a=1&b=2的格式拼接到url
	 * @return
	 */
	protected String assembleUrl(String httpMethod,Map<String,String> params) {
		String url="";
		// Null or empty httpMethod yields the empty string, and params is then never read.
		if (TextUtils.isEmpty(httpMethod)) {
			return url;
		}
		StringBuilder stringBuilder = new StringBuilder();
		String domainName = getHiShopInfo().getDomainName();
		stringBuilder.append("http://");
		if (!TextUtils.isEmpty(domainName)) {
			stringBuilder.append(domainName);
		}else {
			stringBuilder.append("api.shop.example");
		}
		// The "?" is always added, so an empty params map gives a URL ending in "?".
		stringBuilder.append("/").append(httpMethod).append("?");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Only values go through SDKUtil.toUTF_8; keys are appended exactly as given.
			value = SDKUtil.toUTF_8(value);
			stringBuilder.append(key).append("=").append(value).append("&");
		}
		return  stringBuilder.toString();
	}

	/**
	 * 签到，抽奖，问答，摇奖的url地址
	 * @param httpMethod 接口名称
	 * @return
     */
	protected String assembleCamUrl(String httpMethod){

		String camUrl = "";
		// Same empty-input rule as assembleUrl: null or empty httpMethod yields the empty string.
		if (TextUtils.isEmpty(httpMethod)) {
			return camUrl;
		}
		StringBuilder stringBuilder = new StringBuilder();
		// The host is a fixed literal, not HiShopInfo's domain, so campaign URLs ignore refresh
		// and setHiShopInfo and need no HiShopInfo at all.
		String domainName = "api.shop.example";
		stringBuilder.append("http://");
		if (!TextUtils.isEmpty(domainName)) {
			stringBuilder.append(domainName);
		}else {
			stringBuilder.append("api.shop.example");
		}
		stringBuilder.append("/").append(httpMethod);
		return stringBuilder.toString();
	}

	/**
	 *  签到，抽奖，问答，摇奖的 GET方式拼接URL
	 * @param httpMethod 接口名称
	 * @param params url中携带的参数 按照a=1&b=2的格式拼接到url
	 * @return
     */
	protected String assembleCamUrl(String httpMethod,Map<String,String> params) {
		String url="";
		if (TextUtils.isEmpty(httpMethod)) {
			return url;
		}
		StringBuilder stringBuilder = new StringBuilder();
		// Builds the query like assembleUrl(String, Map): same "?" and trailing "&", non-null
		// params, values through SDKUtil.toUTF_8. Only the fixed host differs.
		String domainName = "api.shop.example";
		stringBuilder.append("http://");
		if (!TextUtils.isEmpty(domainName)) {
			stringBuilder.append(domainName);
		}else {
			stringBuilder.append("api.shop.example");
		}
		stringBuilder.append("/").append(httpMethod).append("?");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			value = SDKUtil.toUTF_8(value);
			stringBuilder.append(key).append("=").append(value).append("&");
		}
		return  stringBuilder.toString();

	}


	/**
	 *获取系统级参数
	 * @param params 之前拼接的参数
	 * @return
     */
	protected HashMap<String, String> setSystemParameters(HashMap<String, String> params) {
		// Fills in and returns the caller's own map. put overwrites any caller value under the
		// same keys, so these system values win. When no HiShopInfo is held, the map comes back
		// untouched.
		HiShopInfo hiShopInfo = getHiShopInfo();
		if (hiShopInfo != null) {
			params.put("accessToken", hiShopInfo.getToken());//令牌
			params.put("version", hiShopInfo.getVersion());//协议版本号
			// Seconds since the epoch via integer division, so 12345678 ms becomes "12345".
			params.put("timeStamp", System.currentTimeMillis() / 1000L + "");//时间戳
			params.put("format", String.valueOf(1));//响应格式0:xml;1:json;2:jsonp'
			params.put("sourceType", "1");//源类型：1.运营商 2.商城 3.社区 4.多终端同步
			// Reads static fields of HiPhoneApplication, and the lines below call methods on sApp.
			// The application object must therefore exist before any request is prepared.
			params.put("deviceType", HiPhoneApplication.sDeviceType + "");
			params.put("appType", HiPhoneApplication.sAppType + "");//20:终端上运营Launcher调用 21：终端上手机应用调用
			params.put("operatorCode", "Hisense");//运营商编号
			params.put("areaGroup", "0");//区域编号
			params.put("softwareType", "1");//电视版本类型1：第一版大屏 2：第一版盒子 3：第二版大屏
			params.put("versionCode", HiPhoneApplication.sApp.getVersionCode());//商城电视软件版本号
			params.put("adapterRank", HiPhoneApplication.sApp.getWidth() + "");//商城电视UI样式风格1.1920*1080  2.1280*720  3.740*780
		}
		return  params;
	}

	/**
	 * Same as setSystemParameters except that format is "0" instead of "1". A key added to one
	 * method is not added to the other.
	 */
	protected HashMap<String, String> setSystemParameters2(HashMap<String, String> params) {
		HiShopInfo hiShopInfo = getHiShopInfo();
		if (hiShopInfo != null) {
			params.put("accessToken", hiShopInfo.getToken());//令牌
			params.put("version", hiShopInfo.getVersion());//协议版本号
			params.put("timeStamp", System.currentTimeMillis() / 1000L + "");//时间戳
			params.put("format", String.valueOf(0));//响应格式0:xml;1:json;2:jsonp'
			params.put("sourceType", "1");//源类型：1.运营商 2.商城 3.社区 4.多终端同步
			params.put("deviceType", HiPhoneApplication.sDeviceType + "");
			params.put("appType", HiPhoneApplication.sAppType + "");//20:终端上运营Launcher调用 21：终端上手机应用调用
			params.put("operatorCode", "Hisense");//运营商编号
			params.put("areaGroup", "0");//区域编号
			params.put("softwareType", "1");//电视版本类型1：第一版大屏 2：第一版盒子 3：第二版大屏
			params.put("versionCode", HiPhoneApplication.sApp.getVersionCode());//商城电视软件版本号
			params.put("adapterRank", HiPhoneApplication.sApp.getWidth() + "");//商城电视UI样式风格1.1920*1080  2.1280*720  3.740*780
		}
		return  params;
	}

	/**
	 * Takes no parameter map from the caller, like getKeywords, register and the other no-argument
	 * calls, so the implementation builds the whole request.
	 */
	public abstract DiscountDescReply getDiscountRulesDesc();
	/**
	 * 获取启动页图片
	 * @return StartupPicturesReply 启动页返回对象
	 */
	public abstract StartupPicturesReply getStartupPictures(HashMap<String, String> paramsString);
	
	/**
	 * 1.1.2获取分类与菜单
	 * @param paramsString 
	 * @return MenuListReply 分类与菜单返回对象
	 */
	public abstract MenuListReply getMenulist(HashMap<String, String> paramsString);
	
	/**
	 * 1.1.3获取分类内容
	 * @param paramsString 
	 * @return CategoryContentReply 分类内容返回对象
	 */
	public abstract CategoryContentReply getCategoryContent(HashMap<String, String> paramsString);
	
	/**
	 * 获取分类列表
	 * @param paramsString
	 * @return
	 */
	public abstract CategoryContentReply getCategoryListReply(HashMap<String, String> paramsString);
	
	
	/**
	 * 1.1.4获取导航菜单列表
	 * @param paramsString 
	 * @return MenuListReply 获取导航菜单返回对象
	 */
	public abstract MenuListReply getNavigationMenuList(HashMap<String, String> paramsString);
	
	/**
	 * 1.1.6获取菜单内容
	 * @param paramsString 
	 * @return MenuContentReply 获取菜单内容返回对象
	 */
	public abstract MenuContentReply getMenuContent(HashMap<String, String> paramsString);
	
	/**
	 * 1.1.7获取专题内容
	 * @param paramsString 
	 * @return TopicContentReply 获取专题内容返回对象
	 */
	public abstract TopicContentReply getTopiccontent(HashMap<String, String> paramsString);
	
	/**
	 * 1.2.1根据关键字查询商品
	 * @return KeyWordReply 根据关键字查询商品返回对象
	 */
	public abstract KeyWordReply getKeywords();
	
	/**
	 * 1.2.2 商品查询
	 * @param paramsString
	 * @return
	 */
	public abstract GoodSearchReply goodSearch(HashMap<String, String> paramsString);
	
	/**
	 * 1.2可根据筛选条件
	 * @param paramsString
	 * @return
	 */
	
	public abstract FilterConditionReply getFilterCondition(HashMap<String, String> paramsString);

	/**
	 * Takes a caller-built map, which an implementation may pass through setSystemParameters or
	 * setSystemParameters2 before sending.
	 */
	public abstract FilterListReply getFilterList(HashMap<String, String> paramsString);

	/**
	 * 1.3.1注册会员
	 * @return ThemeBaseReply 注册会员返回对象
	 */
	public abstract ThemeBaseReply register();
	
	/**
	 * 1.3.2查询收藏夹
	 * @return CollectionNumReply 查询收藏夹的数量返回对象
	 */
	public abstract CollectionNumReply getCollectionNum();
	
	/**
	 * The four lucky-draw calls each take a caller-built map and return their own reply type.
	 * Whether they build URLs with assembleCamUrl or assembleUrl is left to the implementation.
	 */
	public abstract LuckyDrawGoodsListReply getLuckyDrawGoodsListReply(HashMap<String, String> paramsString);
	
	public abstract LuckyDrawStatusInfo getLuckyDrawStatus(HashMap<String, String> paramsString);
	
	public abstract LuckyDrawResultInfo getLuckyDrawResultInfo(HashMap<String, String> paramsString);
	
	public abstract LuckyDrawNameListReply getLuckyDrawNameList(HashMap<String, String> paramsString);

	/**
	 * 1.3.2查询收藏夹分页返回
	 * @return CollectionListReply 查询收藏夹的数量返回对象
	 */
	public abstract CollectionListReply getCollection();
	
	/**
	 * 1.3.3收藏商品
	 * @param paramsString 
	 * @return ThemeBaseReply 收藏商品的数量返回对象
	 */
	public abstract ThemeBaseReply commitCollcetion(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.4查询商品详情
	 * @param paramsString 
	 * @return GoodDetailInfo 商品详情返回对象
	 */
	public abstract GoodDetailInfo getGoodDetail(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.5查询商品详情返回评分
	 * @param paramsString 
	 * @return ThemeBaseReply 商品详情返回对象
	 */
	public abstract ThemeBaseReply goodScore(HashMap<String, String> paramsString);
	
	
	/**
	 * 1.3.7查询供应商
	 * @return EcommerceListReply 供应商返回对象
	 */
	public abstract EcommerceListReply getEcommerceList();
	
	/**
	 * 1.3.8查询购物车数量
	 * @param paramsString 
	 * @return CartNumReply 购物车返回对象
	 */
	public abstract CartNumReply getCartNum(HashMap<String, String> paramsString);

	/**
	 * 1.3.9增量更新购物车
	 * @param paramsString 
	 * @return ThemeBaseReply 购物车提交返回对象
	 */
	public abstract ThemeBaseReply commitCartUpdate(HashMap<String, String> paramsString);

	/**
	 * Has the same signature as commitCartUpdate: map in, ThemeBaseReply out. Only the
	 * implementation tells them apart, so check there before choosing one.
	 */
	public abstract ThemeBaseReply commitCart(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.10增量更新购物车查询
	 * @param paramsString 
	 * @return CartListReply 购物车查询返回对象
	 */
	public abstract CartListReply getCartListContent(HashMap<String, String> paramsString);
	
	/**
	 * Returns a TemporderstatusReply, separate from the CommitOrderReply that commitOrder returns.
	 */
	public abstract TemporderstatusReply querytemporderstatus(HashMap<String, String> paramsString);

	/**
	 * 1.3.11全量更新购物车提交
	 * @param paramsString 
	 * @return CommitOrderReply 全量更新购物车提交返回对象
	 */
	public abstract CommitOrderReply commitOrder(HashMap<String, String> paramsString);
	
	
	/**
	 * Returns UploadTradeInfoResult, the only call here whose result type is named Result rather
	 * than Reply or Info.
	 */
	public abstract UploadTradeInfoResult updateTradeInfo(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.12获取地址列表
	 * @param paramsString 
	 * @return AddressInfoListReply 获取地址列表返回对象
	 */
	public abstract AddressInfoListReply getAddressInfoList(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.13修改地址
	 * @param paramsString 
	 * @return ThemeBaseReply 地址修改返回对象
	 */
	public abstract ThemeBaseReply modityAddress(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.14增加地址
	 * @param paramsString 
	 * @return ThemeBaseReply 增加地址返回对象
	 */
	public abstract ThemeBaseReply addNewAddress(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.15购物车合并
	 * @return ThemeBaseReply 购物车合并返回对象
	 */
	public abstract ThemeBaseReply mergeCart();
	
	/**
	 * 1.3.16删除地址
	 * @param paramsString 
	 * @return ThemeBaseReply 删除地址返回对象
	 */
	public abstract ThemeBaseReply deleteAddress(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.18查询订单总数
	 * @return OrderNumReply 查询订单总数返回对象
	 */
	public abstract OrderNumReply getOrderNum();
	
	/**
	 * 1.3.19查询订单/售后
	 * @param paramsString 
	 * @return OrderInfoListReply 查询订单/售后返回对象
	 */
	public abstract OrderInfoListReply getOrderQuery(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.20订单完成
	 * @param paramsString 
	 * @return ThemeBaseReply 订单完成返回对象
	 */
	public abstract ThemeBaseReply orderComplete(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.21退款/款唯入成功
	 * @param paramsString 
	 * @return ThemeBaseReply 退款/款唯入成功返回对象
	 */
	public abstract ThemeBaseReply returnGood(HashMap<String, String> paramsString);

	/**
	 * 1.3.23获取退货单退货状态
	 * @param paramsString 
	 * @return ReturnGoodStatusReply 获取退货单退货状态返回对象
	 */
	public abstract ReturnGoodStatusReply getReturnGoodStatus(HashMap<String, String> paramsString);
	
	/**
	 * 1.3.24 获取单个订单信息
	 * @param paramsString
	 * @return
	 */
	public abstract OrderInfoReply getOrderInfo(HashMap<String, String> paramsString);

	/**
	 * 1.3.25 订单的发货物流状态
	 * @param paramsString
	 * @return
     */

	public abstract OrderLogisticsInfoReply getOrderLogisticsStatus(HashMap<String, String> paramsString);

	/**
	 * 1.3.26 删除订单（用户删除、卖家删除）
	 * @param paramsString
	 * @return
     */
	public abstract ThemeBaseReply deleteOrder(HashMap<String, String> paramsString);
	/**
	 * 1.4查询优惠券
	 * @return CouponListReply 查询优惠券返回对象
	 */
	public abstract CouponListReply getCouponList();
	
	/**
	 * 1.5查询优惠券总数
	 * @return CouponNumReply 查询优惠券总数返回对象
	 */
	public abstract CouponNumReply getCouponNum();
	
	/**
	 * 1.5领取优惠券
	 * @param paramsString
	 * @return
	 */
	public abstract ThemeBaseReply receiveCoupon(HashMap<String, String> paramsString);
	
}
