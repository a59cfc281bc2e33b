package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A poster or description picture of a good, in display order.
 */
public class PictureUrl implements Serializable {
	private static final long serialVersionUID = 1L;

	private int order;
	private String url;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
