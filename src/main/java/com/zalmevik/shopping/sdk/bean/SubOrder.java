package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A sub-order to commit: the provider and its goods (sent as JSON by SDKUtil.Bean2json).
 */
public class SubOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	private long providerId;
	private List<OrderedGood> orderedGoods;

	public void setProviderId(long providerId) {
		this.providerId = providerId;
	}

	public void setOrderedGoods(List<OrderedGood> orderedGoods) {
		this.orderedGoods = orderedGoods;
	}
}
