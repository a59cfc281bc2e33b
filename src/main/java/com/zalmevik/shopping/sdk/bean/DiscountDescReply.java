/*
 * Adds a single description string to ThemeBaseReply; getDescription returns null until
 * setDescription has run.
 */
package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of the coupon rules text.
 */
public class DiscountDescReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
