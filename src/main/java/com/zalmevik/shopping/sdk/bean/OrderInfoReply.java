package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of shoppingportal/orderinfo: one order in full.
 */
public class OrderInfoReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private OrderInfo orderInfo;

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
}
