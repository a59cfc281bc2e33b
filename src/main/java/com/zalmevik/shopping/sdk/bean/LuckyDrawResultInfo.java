/*
 * Result of one lucky draw: the draw id, an int win flag, an int draw type and three prize holders
 * of different types (KnowledgePrize, GoodsPrize, DiscountInfo). Nothing in this class links the
 * type value to which prize field is filled, so readers must check each holder for null. Unset
 * ints read as 0.
 */
package com.zalmevik.shopping.sdk.bean;

public class LuckyDrawResultInfo extends ThemeBaseReply{
	private static final long serialVersionUID = 1L;
	private long luckyDrawId;
	private int isLuckyDrawGet;//是否中奖
	private int luckyDrawType;
	private KnowledgePrize knowledgePrize;
	private GoodsPrize goodsPrize;
	/**
	 * discountPrize is typed DiscountInfo, not a prize class like the other two holders.
	 */
	private DiscountInfo discountPrize;
	public long getLuckyDrawId() {
		return luckyDrawId;
	}
	public void setLuckyDrawId(long luckyDrawId) {
		this.luckyDrawId = luckyDrawId;
	}
	public int getIsLuckyDrawGet() {
		return isLuckyDrawGet;
	}
	public void setIsLuckyDrawGet(int isLuckyDrawGet) {
		this.isLuckyDrawGet = isLuckyDrawGet;
	}
	public int getLuckyDrawType() {
		return luckyDrawType;
	}
	public void setLuckyDrawType(int luckyDrawType) {
		this.luckyDrawType = luckyDrawType;
	}
	public KnowledgePrize getKnowledgePrize() {
		return knowledgePrize;
	}
	public void setKnowledgePrize(KnowledgePrize knowledgePrize) {
		this.knowledgePrize = knowledgePrize;
	}
	public GoodsPrize getGoodsPrize() {
		return goodsPrize;
	}
	public void setGoodsPrize(GoodsPrize goodsPrize) {
		this.goodsPrize = goodsPrize;
	}
	public DiscountInfo getDiscountPrize() {
		return discountPrize;
	}
	public void setDiscountPrize(DiscountInfo discountPrize) {
		this.discountPrize = discountPrize;
	}
	
}
