/*
 * Adds one int order count to ThemeBaseReply's result code, which stays -1 until a setter changes
 * it.
 */
package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of the order count.
 */
public class OrderNumReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private int orderNum;

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
}
