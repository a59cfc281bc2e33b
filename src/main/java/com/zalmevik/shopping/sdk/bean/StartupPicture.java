/*
 * Describes one startup image, with its remote URL, a local path and a long sort key, all stored
 * without validation.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class StartupPicture implements Serializable {
	/**
	 * Fixed version id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;
	private String pictureUrl;
	private String picPath;
	private long sortOrder;
	
	public long getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(long sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	
}
