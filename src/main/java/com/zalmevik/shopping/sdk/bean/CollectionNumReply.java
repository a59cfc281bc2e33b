/*
 * Adds one int field, goodsNum, to the ThemeBaseReply fields; left unset it stays 0.
 */
package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of shoppingportal/collectionnums.
 */
public class CollectionNumReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private int goodsNum;

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}
}
