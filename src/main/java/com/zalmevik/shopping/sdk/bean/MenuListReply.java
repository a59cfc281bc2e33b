/*
 * Reply listing MenuInfo entries together with refresh metadata: an update flag, a last update
 * time and a count.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class MenuListReply extends ThemeBaseReply {

	private static final long serialVersionUID = -4105328380724852474L;
	private int updateFlag;
	private long lastUpdateTime;
	/**
	 * count is independent of menuInfos, and setCount does not check it against the list size.
	 * updateFlag defaults to 0 here.
	 */
	private int count;

	private List<MenuInfo> menuInfos;

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getCount() {
		return count;
	}

	public List<MenuInfo> getMenuInfos() {
		return menuInfos;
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

	public void setMenuInfos(List<MenuInfo> menuInfos) {
		this.menuInfos = menuInfos;
	}

}
