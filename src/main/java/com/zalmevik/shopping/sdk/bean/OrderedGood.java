/*
 * Holds one line item of an order as a serializable bean: the good's identity, name, quantity,
 * price and attributes, its picture and video links, and its per-item shipping, after-sales and
 * discount state. Every member is a plain getter or setter with no checks, so status codes and
 * counts are kept exactly as given. The one setter that changes its input is setRecommendPic,
 * which passes the value through SDKUtil.toASCIIString. SubOrderInfo holds these items in a list.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.io.Serializable;
import java.util.List;

public class OrderedGood implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7310992452691889542L;
	
	private long goodId;
	private String name;
	private int number;
	/**
	 * Price is a float, so decimal amounts are held approximately, and no method here works out a
	 * line total from price, number or goodsDiscountAmount.
	 */
	private float price;
	/**
	 * Kept by reference: setGoodAttrs stores the caller's list itself, so later changes to that
	 * list show through getGoodAttrs, and the field stays null until it is set.
	 */
	private List<GoodAttr> goodAttrs;
	private String recommendPic;
	private String recommendPicMd5;
	private String videoUrl;
	/**商品状态：  1 待发货 2已发货 */
	private int goodStatus;
	/**轮播商品的退货状态 0 没有申请售后服务, 1 申请退货的商品, 2申请换货的商品, 3撤销退货的商品（前端显示换货中）, 4撤销换货的商品（前端显示退货中）, 5申请退货成功 , 6申请换货成功 , 7退货失败, 8 换货失败*/
	private int canceledStatus;
	/**已经申请退货的商品数量*/
	private int canceledNumber;
	/**申请退货成功的数量*/
	private int canceledSuccessNumber;
	/**订单编码id*/
	private long orderGoodsId;
	/**该商品的优惠金额*/
	private float goodsDiscountAmount;
	/** 商品是否可以退货	 * 0 可以 1 不可以*/
	private int goodsShippingStatus;
	/**是否货到付款 0,不是，1是**/
	private int isCashOnDelivery;

	/**
	 * 是否货到付款
	 * @return 0,不是，1是
	 */
	public int getIsCashOnDelivery() {
		return isCashOnDelivery;
	}

	/**
	 * 是否货到付款
	 * @param isCashOnDelivery 0,不是，1是
	 */
	public void setIsCashOnDelivery(int isCashOnDelivery) {
		this.isCashOnDelivery = isCashOnDelivery;
	}

	/**
	 * 商品id
	 */
	public long getGoodId() {
		return goodId;
	}
	/**
	 * 商品名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 商品数量
	 */
	public int getNumber() {
		return number;
	}
	/**
	 * 商品售价
	 */
	public float getPrice() {
		return price;
	}
	public List<GoodAttr> getGoodAttrs() {
		return goodAttrs;
	}
	
	public void setGoodId(long goodId) {
		this.goodId = goodId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setGoodAttrs(List<GoodAttr> goodAttrs) {
		this.goodAttrs = goodAttrs;
	}
	/**
	 * 商品推荐图地址
	 */
	public String getRecommendPic() {
		return recommendPic;
	}
	/**
	 * 商品推荐图md5值
	 */
	public String getRecommendPicMd5() {
		return recommendPicMd5;
	}
	/**
	 * 视频地址
	 */
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setRecommendPic(String recommendPic) {
		// The address is stored after SDKUtil.toASCIIString, so getRecommendPic returns the
		// converted value rather than the argument, while setRecommendPicMd5 stores its value
		// unchanged.
		this.recommendPic = SDKUtil.toASCIIString(recommendPic);
	}
	public void setRecommendPicMd5(String recommendPicMd5) {
		this.recommendPicMd5 = recommendPicMd5;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public int getGoodStatus() {
		return goodStatus;
	}
	public void setGoodStatus(int goodStatus) {
		this.goodStatus = goodStatus;
	}
	public int getCanceledStatus() {
		return canceledStatus;
	}
	public int getCanceledNumber() {
		return canceledNumber;
	}
	public int getCanceledSuccessNumber() {
		return canceledSuccessNumber;
	}
	public void setCanceledStatus(int canceledStatus) {
		this.canceledStatus = canceledStatus;
	}
	public void setCanceledNumber(int canceledNumber) {
		this.canceledNumber = canceledNumber;
	}
	/**
	 * Any int is accepted, and nothing keeps canceledSuccessNumber at or below canceledNumber, or
	 * either at or below number.
	 */
	public void setCanceledSuccessNumber(int canceledSuccessNumber) {
		this.canceledSuccessNumber = canceledSuccessNumber;
	}
	public long getOrderGoodsId() {
		return orderGoodsId;
	}
	public void setOrderGoodsId(long orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}
	public float getGoodsDiscountAmount() {
		return goodsDiscountAmount;
	}
	public void setGoodsDiscountAmount(float goodsDiscountAmount) {
		this.goodsDiscountAmount = goodsDiscountAmount;
	}
	public int getGoodsShippingStatus() {
		return goodsShippingStatus;
	}
	public void setGoodsShippingStatus(int goodsShippingStatus) {
		this.goodsShippingStatus = goodsShippingStatus;
	}
}
