/*
 * Reply to a trade-upload request that returns a page address for payment and a payment-info id;
 * both are plain strings stored as given and null until set.
 */
package com.zalmevik.shopping.sdk.bean;

public class UploadTradeInfoResult extends ThemeBaseReply {

	private static final long serialVersionUID = 9122759366271756328L;
	
	/**
	 * 获取wap支付页面地址
	 * */	
	private String platFormAccessUrl;
	
	/**
	 * 微信支付id
	 * */
	private String payInfoId;

	public String getPlatFormAccessUrl() {
		return platFormAccessUrl;
	}

	public void setPlatFormAccessUrl(String platFormAccessUrl) {
		this.platFormAccessUrl = platFormAccessUrl;
	}

	public String getPayInfoId() {
		return payInfoId;
	}

	public void setPayInfoId(String payInfoId) {
		this.payInfoId = payInfoId;
	}

}
