package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

/**
 * A picture of a menu: its order, URL and MD5, and the drawable shown until it is loaded.
 */
public class BPictureInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int order;
	private String picUrl;
	private String picMd5;
	private int defaultResId;

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPicMd5(String picMd5) {
		this.picMd5 = picMd5;
	}

	public int getDefaultResId() {
		return defaultResId;
	}

	public void setDefaultResId(int defaultResId) {
		this.defaultResId = defaultResId;
	}
}
