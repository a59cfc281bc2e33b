/*
 * Serializable holder of a prize good's id, name and picture; the id is a primitive long, so it
 * reads 0 when unset.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A lucky-draw prize that is a good.
 */
public class GoodsPrize implements Serializable {
	private static final long serialVersionUID = 1L;

	private long goodId;
	private String goodsName;
	private String goodsPicture;

	public void setGoodId(long goodId) {
		this.goodId = goodId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPicture(String goodsPicture) {
		this.goodsPicture = goodsPicture;
	}
}
