/*
 * Reply holding the status of a temporary payment order as one of the string codes listed on the
 * field.
 */
package com.zalmevik.shopping.sdk.bean;

public class TemporderstatusReply extends ThemeBaseReply {

	private static final long serialVersionUID = 5601906036006725175L;
	
	/**
	 * 微信临时订单状态
	 * “TRADE_SUCCESS”：交易成功，“TRADE_FAILED”：交易失败，“TRADE_CLOSED”：已关闭，
	 * “IS_PAYING”:已支付未通知平台，“TEMP_ORDER_WAIT_PAY”：未查询到该订单信息，等待该订单微信支付
	 * */
	private String tempOrderStatus;

	/**
	 * 微信临时订单状态
	 * "TRADE_SUCCESS"：交易成功，"TRADE_FAILED"：交易失败，"TRADE_CLOSED"：已关闭，
	 * "IS_PAYING"：已支付未通知平台，"TEMP_ORDER_WAIT_PAY"：未查询到该订单信息，等待该订单微信支付
	 */
	public String getTempOrderStatus() {
		// Returns the raw string, so callers compare it with equals against those codes and must
		// handle null when the reply carried none.
		return tempOrderStatus;
	}

	public void setTempOrderStatus(String tempOrderStatus) {
		this.tempOrderStatus = tempOrderStatus;
	}

}
