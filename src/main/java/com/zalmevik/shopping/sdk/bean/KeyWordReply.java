/*
 * Adds the list of KeywordsInfo hot words to ThemeBaseReply; getKeywords returns the very list
 * that was set, or null before.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

/**
 * Reply of shoppingportal/keywords: the hot search words.
 */
public class KeyWordReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private List<KeywordsInfo> keywords;

	public List<KeywordsInfo> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<KeywordsInfo> keywords) {
		this.keywords = keywords;
	}
}
