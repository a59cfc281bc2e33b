/*
 * Reply that carries one LuckyDrawGoods object alongside the inherited ThemeBaseReply fields, read
 * and written through a plain getter and setter.
 */
package com.zalmevik.shopping.sdk.bean;

public class LuckyDrawGoodsListReply extends ThemeBaseReply{
	private static final long serialVersionUID = 1L;
	private LuckyDrawGoods luckyDrawGoods;
	public LuckyDrawGoods getLuckyDrawGoods() {
		return luckyDrawGoods;
	}
	public void setLuckyDrawGoods(LuckyDrawGoods luckyDrawGoods) {
		this.luckyDrawGoods = luckyDrawGoods;
	}
	
}
