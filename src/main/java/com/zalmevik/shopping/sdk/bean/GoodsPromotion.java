/*
 * Serializable holder of one promotion's name and description text plus its order number, each set
 * through its own setter.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A promotion of a good (name, text, order).
 */
public class GoodsPromotion implements Serializable {
	private static final long serialVersionUID = 1L;

	private String promotionDesc;
	private String promotionName;
	/**
	 * A primitive int, so it stays 0 when never set.
	 */
	private int promotionOrder;

	public String getPromotionDesc() {
		return promotionDesc;
	}

	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public void setPromotionOrder(int promotionOrder) {
		this.promotionOrder = promotionOrder;
	}
}
