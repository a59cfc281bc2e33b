/*
 * Reply pairing a draw id with a list of LuckyDrawName entries, and the list is stored and
 * returned by reference. The id accessors are named getLuckydrawId and setLuckydrawId, so
 * getter-based bean tools see a property luckydrawId rather than the field name luckyDrawId.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class LuckyDrawNameListReply extends ThemeBaseReply{
	private static final long serialVersionUID = 1L;
	private long luckyDrawId;
	private List<LuckyDrawName> luckyDrawNameList; 
	public long getLuckydrawId() {
		return luckyDrawId;
	}
	public void setLuckydrawId(long luckydrawId) {
		this.luckyDrawId = luckydrawId;
	}
	public List<LuckyDrawName> getLuckyDrawNameList() {
		return luckyDrawNameList;
	}
	public void setLuckyDrawNameList(List<LuckyDrawName> luckyDrawNameList) {
		this.luckyDrawNameList = luckyDrawNameList;
	}
	
}
