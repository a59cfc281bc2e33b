/*
 * Carries a reply with an update flag, a last-update time, a count and a list of CollectionInfo,
 * extending ThemeBaseReply; every accessor stores or returns its field unchanged.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class CollectionListReply extends ThemeBaseReply {
	private static final long serialVersionUID = -5029064391421198376L;
	
	private int updateFlag;
	private long lastUpdateTime;
	/**
	 * Nothing here keeps count equal to the size of collectionInfos, so each is set on its own.
	 */
	private int count;
	private List<CollectionInfo> collectionInfos;
	
	public int getUpdateFlag() {
		return updateFlag;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public int getCount() {
		return count;
	}
	public List<CollectionInfo> getCollectionInfos() {
		return collectionInfos;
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
	public void setCollectionInfos(List<CollectionInfo> collectionInfos) {
		this.collectionInfos = collectionInfos;
	}
	
}
