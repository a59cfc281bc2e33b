/*
 * Reply holding a list of LogisticsInfo entries, stored and returned by reference with no copying
 * or null check.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class OrderLogisticsInfoReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;
	private List<LogisticsInfo> logisticsInfos;

	public List<LogisticsInfo> getLogisticsInfos() {
		return logisticsInfos;
	}

	public void setLogisticsInfos(List<LogisticsInfo> logisticsInfos) {
		this.logisticsInfos = logisticsInfos;
	}
	
}
