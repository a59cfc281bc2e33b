/*
 * Reply extending ThemeBaseReply that groups a company name and a tracking number with a list of
 * LogisticsDetail entries and a list of OrderedGood items; each accessor passes its value through
 * unchanged.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class LogisticsInfo extends ThemeBaseReply {

	private static final long serialVersionUID = 5127603717172418294L;
	
	/*物流公司名称*/
	private String companyName;
	
	/*物流单号*/
	private String mailNo;
	
	/*物流详情列表*/
	private List<LogisticsDetail> orderLogisticsInfos;
	
	/*物流包裹商品列表*/
	private List<OrderedGood> goodsLists;
	
	
	public String getCompanyName() {
		return companyName;
	}
	public String getMailNo() {
		return mailNo;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setMailNo(String mailNo) {
		this.mailNo = mailNo;
	}
	/**
	 * Both lists are stored by reference and stay null until set, so callers that iterate them
	 * must handle null.
	 */
	public List<LogisticsDetail> getOrderLogisticsInfos() {
		return orderLogisticsInfos;
	}
	public void setOrderLogisticsInfos(List<LogisticsDetail> orderLogisticsInfos) {
		this.orderLogisticsInfos = orderLogisticsInfos;
	}
	public List<OrderedGood> getGoodsLists() {
		return goodsLists;
	}
	
	public void setGoodsLists(List<OrderedGood> goodsLists) {
		this.goodsLists = goodsLists;
	}

	

}
