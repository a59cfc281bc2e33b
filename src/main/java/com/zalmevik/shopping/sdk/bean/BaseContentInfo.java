/*
 * Serializable base for one content item in a listing. It holds an id whose meaning depends on
 * type, display text, picture and video addresses, three prices, stock and sales counts, and extra
 * fields for a second picture, position size, notices and external parameters. Only
 * setRecommendPic changes its input, converting it with SDKUtil.toASCIIString before storing it.
 * Every other setter stores its value as given. CartContentInfo and CategoryContentInfo extend it
 * with cart and category fields.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 内容类型
 * 
 */
public class BaseContentInfo implements Serializable {

	/**
	 * Subclasses declare their own serialVersionUID. Changing this value makes earlier serialized
	 * instances of the whole hierarchy unreadable.
	 */
	private static final long serialVersionUID = 7910949784126932504L;

	private int displayOrder;

	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * The getters and setters come before the fields, which are declared further down.
	 */
	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getRecommendPic() {
		return recommendPic;
	}

	public String getRecommendPicMd5() {
		return recommendPicMd5;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public float getMarketPrice() {
		return marketPrice;
	}

	public float getPromotePrice() {
		return promotePrice;
	}

	public int getRemainingNum() {
		return remainingNum;
	}

	public int getSoldNum() {
		return soldNum;
	}

	public int getScore() {
		return score;
	}

	public int getProviderId() {
		return providerId;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setRecommendPic(String recommendPic) {
		// getRecommendPic returns the converted string, not the argument that was passed in.
		recommendPic = SDKUtil.toASCIIString(recommendPic);
		this.recommendPic = recommendPic;
	}

	public void setRecommendPicMd5(String recommendPicMd5) {
		this.recommendPicMd5 = recommendPicMd5;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setPromotePrice(float promotePrice) {
		this.promotePrice = promotePrice;
	}

	public void setRemainingNum(int remainingNum) {
		this.remainingNum = remainingNum;
	}

	public void setSoldNum(int soldNum) {
		this.soldNum = soldNum;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}


	/**
	 * Read id together with type, because the same number can be a category, a good, a provider or
	 * a page.
	 */
	private long id; // 子内容的id，根据不同类型，内容id表示不同的值，如分类id,商品id,服务商、页面id等
	private int type; // /子内容类型，0、未定义 1、分类 2、商品 3、服务项目4 、服务商 5、栏目页面
						// 6、活动页面(可自动跳转到活动webview，进入activity）7、秒杀 8、首页三级菜单 9、超市页面
                        //  0、未定义,0 0-表示该showCase下的类型不统一 1-表示该showCase下的类型统一
						// 90、新闻 91、专题页面 92、直接操作，如启动本地应用,拨打电话,浏览器播放地址
						// 99、绑定第三方商品
	private String name; // 内容名称
	private String desc; // 内容描述
	private String recommendPic; // 图片
	/**
	 * Stored next to the picture address. No digest is computed or checked in this class.
	 */
	private String recommendPicMd5; // 图片md5
	private String videoUrl; // 视频
	/**
	 * marketPrice, promotePrice and mobilePrice are set separately, and none is derived from
	 * another.
	 */
	private float marketPrice; // 市场价
	private float promotePrice; // 促消价
	private float mobilePrice; // 手机专享价
	private int remainingNum; // 剩余可购买量
	private int soldNum; // 已售产品数量
	private int score; // 分数
	private int providerId; // 内容供应商id
	private String contentCode;// 内容编码
	private String backGroundImg;// 背景图标
	private String thirdStartupParameter;// 第三方参数
	/**
	 * An int flag rather than a boolean. Its values are not checked here.
	 */
	private int isCashOnDelivery;// 是否货到付款
	private String channelUrl;// 栏目URL
	//支持独立屏幕大小设置
	private int recPositionWidth;
	/**
	 * Width and height default to 0 until they are set.
	 */
	private int recPositionHeight;
	private String recommendPic1;
	private String recommendPicMd51;
	private String externalParameter;
	private List<Notice> noticeList;

	public String getExternalParameter() {
		return externalParameter;
	}

	public void setExternalParameter(String externalParameter) {
		this.externalParameter = externalParameter;
	}

	public int getRecPositionWidth() {
		return recPositionWidth;
	}

	public void setRecPositionWidth(int recPositionWidth) {
		this.recPositionWidth = recPositionWidth;
	}

	public int getRecPositionHeight() {
		return recPositionHeight;
	}

	public void setRecPositionHeight(int recPositionHeight) {
		this.recPositionHeight = recPositionHeight;
	}

	public String getRecommendPic1() {
		return recommendPic1;
	}

	/**
	 * Unlike setRecommendPic, this value is stored without conversion.
	 */
	public void setRecommendPic1(String recommendPic1) {
		this.recommendPic1 = recommendPic1;
	}

	public String getRecommendPicMd51() {
		return recommendPicMd51;
	}

	public void setRecommendPicMd51(String recommendPicMd51) {
		this.recommendPicMd51 = recommendPicMd51;
	}

	public String getContentCode() {

		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public String getBackGroundImg() {
		return backGroundImg;
	}

	public void setBackGroundImg(String backGroundImg) {
		this.backGroundImg = backGroundImg;
	}

	public String getThirdStartupParameter() {
		return thirdStartupParameter;
	}

	public void setThirdStartupParameter(String thirdStartupParameter) {
		this.thirdStartupParameter = thirdStartupParameter;
	}

	public int getIsCashOnDelivery() {
		return isCashOnDelivery;
	}

	public void setIsCashOnDelivery(int isCashOnDelivery) {
		this.isCashOnDelivery = isCashOnDelivery;
	}

	public String getChannelUrl() {
		return channelUrl;
	}

	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}

	//获取服务保障
	public List<Notice> getNoticeList() {
		// Null until setNoticeList is called. Returns the stored list itself, not a copy.
		return noticeList;
	}

	public void setNoticeList(List<Notice> noticeList) {
		this.noticeList = noticeList;
	}

	public float getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(float mobilePrice) {
		this.mobilePrice = mobilePrice;
	}


}
