/*
 * A search result: count and objectInfos are set separately, so nothing here ties count to the
 * list's size; the list is null until set.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

/**
 * Reply of shoppingportal/search.
 */
public class GoodSearchReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1L;

	private int count;
	private String letter;
	private List<GoodSearchContentInfo> objectInfos;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public List<GoodSearchContentInfo> getObjectInfos() {
		return objectInfos;
	}

	public void setObjectInfos(List<GoodSearchContentInfo> objectInfos) {
		this.objectInfos = objectInfos;
	}
}
