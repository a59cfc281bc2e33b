/*
 * Carries a list of RecommendContentInfo in a ThemeBaseReply; the list reference passes straight
 * through the accessors, so it is null until set.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class FilterListReply extends ThemeBaseReply{

	private static final long serialVersionUID = -7547500043812662459L;
	
	private List<RecommendContentInfo> recommendContentInfos;

	public List<RecommendContentInfo> getRecommendContentInfos() {
		return recommendContentInfos;
	}

	public void setRecommendContentInfos(List<RecommendContentInfo> recommendContentInfos) {
		this.recommendContentInfos = recommendContentInfos;
	}
}
