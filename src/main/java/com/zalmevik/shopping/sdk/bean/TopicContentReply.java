/*
 * Reply for a topic page: a background value, the list of TopicContentInfo items, an update flag,
 * a last-update time, a count, and a showType saying whether the background is an image or a
 * color. Only setTopicBackGroundImg changes its input, through SDKUtil.toASCIIString. count is
 * stored separately and is not taken from the list size.
 */
package com.zalmevik.shopping.sdk.bean;

import com.zalmevik.shopping.sdk.util.SDKUtil;

import java.util.List;

public class TopicContentReply extends ThemeBaseReply {
	private static final long serialVersionUID = -7270803363267943350L;
	private String topicBackGroundImg;
	private List<TopicContentInfo> topicContentInfos;
	/**
	 * Starts at -1 rather than Java's default of 0, so a reply whose flag was never set can be
	 * told apart from one set to 0.
	 */
	private int updateFlag = -1;
	private long lastUpdateTime;
	private int count;
	private int showType;//topicBackGroundImg的返回类型， 0是图片，1是颜色
	
	public int getUpdateFlag() {
		return updateFlag;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public int getCount() {
		return count;
	}
	public List<TopicContentInfo> getTopicContentInfos() {
		return topicContentInfos;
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
	public void setTopicContentInfos(List<TopicContentInfo> topicContentInfos) {
		this.topicContentInfos = topicContentInfos;
	}
	public String getTopicBackGroundImg() {
		return topicBackGroundImg;
	}
	public void setTopicBackGroundImg(String topicBackGroundImg) {
		// Stores the converted value, so getTopicBackGroundImg never returns the raw argument;
		// this happens whether showType marks the value as an image or a color.
		this.topicBackGroundImg = SDKUtil.toASCIIString(topicBackGroundImg);
	}
	public int getShowType() {
		return showType;
	}
	public void setShowType(int showType) {
		this.showType = showType;
	}
}
