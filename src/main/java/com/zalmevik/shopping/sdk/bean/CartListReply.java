/*
 * Reply that carries a cart listing: a result code, a count, a last-update date and the
 * CartContentInfo entries, on top of ThemeBaseReply.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

/**
 * 购物车返回协议
 * 
 */
public class CartListReply extends ThemeBaseReply {

	private static final long serialVersionUID = 5515280743123785593L;

	/**
	 * Defaults to 0, which the comment treats as success, so a reply whose code is never set reads
	 * as successful.
	 */
	private int resultCode = 0; // 0 成功，非0失败，返回Msg
	private int count = 0; // 分类下商品数量
	private long lastUpdatedDate;
	/**
	 * Null until set, so callers must check for null before iterating.
	 */
	private List<CartContentInfo> cartContentInfos; // 子内容列表

	/**
	 * Overrides the base accessors with this class's own field, so calls through a ThemeBaseReply
	 * reference read and write this field.
	 */
	@Override
	public int getResultCode() {
		return resultCode;
	}

	public int getCount() {
		return count;
	}

	public List<CartContentInfo> getCartContentInfos() {
		return cartContentInfos;
	}

	@Override
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCartContentInfos(List<CartContentInfo> cartContentInfos) {
		this.cartContentInfos = cartContentInfos;
	}

	public long getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(long lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

}
