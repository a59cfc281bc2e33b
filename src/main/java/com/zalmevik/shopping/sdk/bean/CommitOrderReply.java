package com.zalmevik.shopping.sdk.bean;


/**
 * Reply of shoporder/tmporder/committemporder: the temporary order number and its protocol.
 */
public class CommitOrderReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private String orderSn;
	private int orderProtocol;

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setOrderProtocol(int orderProtocol) {
		this.orderProtocol = orderProtocol;
	}
}
