package com.zalmevik.shopping.sdk.bean;


/**
 * A collected good and when it was collected.
 */
public class CollectionInfo extends BaseContentInfo {
	private static final long serialVersionUID = 1L;

	private long addTime;

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
}
