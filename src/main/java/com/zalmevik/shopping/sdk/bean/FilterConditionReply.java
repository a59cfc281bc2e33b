/*
 * Carries a list of ArrtInfo in a ThemeBaseReply; getAttrInfos returns the same list reference
 * that setAttrInfos stored, or null if none was stored.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class FilterConditionReply extends ThemeBaseReply {

	private static final long serialVersionUID = -900432638229782921L;
	
	private List<ArrtInfo> attrInfos;

	public List<ArrtInfo> getAttrInfos() {
		return attrInfos;
	}

	public void setAttrInfos(List<ArrtInfo> attrInfos) {
		this.attrInfos = attrInfos;
	}
}
