/*
 * Serializable pair of an avatar's id and its image URL; PicList carries a list of these, and
 * CustomerInfo holds the same two fields for the chosen avatar.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/** One avatar a customer may choose. */
public class PicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String picId;
	private String picUrl;

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
