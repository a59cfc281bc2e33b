/*
 * Holds one reply: an update flag, a last-update time, a count and two separate lists of
 * CategoryContentInfo, on top of whatever ThemeBaseReply holds. Callers fill it through setters
 * and read it back through getters, and no value is checked or converted on the way.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class CategoryContentReply extends ThemeBaseReply {
	private static final long serialVersionUID = 6488815608940369013L;
	
	private int updateFlag;
	private long lastUpdateTime;
	/**
	 * count is stored as given, and nothing in this class derives it from, or checks it against,
	 * the size of either list.
	 */
	private int count;
	private List<CategoryContentInfo> categoryContentInfos;
	private List<CategoryContentInfo> categoryListInfos;
	
	public int getUpdateFlag() {
		return updateFlag;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public int getCount() {
		return count;
	}

	
	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setCount(int count) {
		this.count = count;
	}

	public List<CategoryContentInfo> getCategoryContentInfos() {
		return categoryContentInfos;
	}
	public void setCategoryContentInfos(List<CategoryContentInfo> categoryContentInfos) {
		this.categoryContentInfos = categoryContentInfos;
	}
	public List<CategoryContentInfo> getCategoryListInfos() {
		return categoryListInfos;
	}
	public void setCategoryListInfos(List<CategoryContentInfo> categoryListInfos) {
		this.categoryListInfos = categoryListInfos;
	}
}
