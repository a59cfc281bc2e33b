/*
 * Serializable pair of a keyword string and an int order; the order is only stored, and this class
 * does no sorting or comparison.
 */
package com.zalmevik.shopping.sdk.bean;

import java.io.Serializable;

public class KeywordsInfo implements Serializable {

	private static final long serialVersionUID = 6678836451163741700L;

	private String keyword;
	
	private int order;
	
	public String getKeyword() {
		return keyword;
	}
	public int getOrder() {
		return order;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	
	
}
