/*
 * Reply listing OrderBrief summaries with refresh metadata: an update flag, a last update time, a
 * count and a protocol number.
 */
package com.zalmevik.shopping.sdk.bean;

import java.util.List;

public class OrderInfoListReply extends ThemeBaseReply {
	private static final long serialVersionUID = -4737679055793135845L;

	/**
	 * Starts at -1 rather than the int default 0, so a reply whose flag is never set reports -1
	 * from getUpdateFlag.
	 */
	private int updateFlag = -1;
	private long lastUpdateTime;
	/**
	 * count is set separately from orderBriefs, and nothing keeps it equal to the list size.
	 */
	private int count;
	private int protocol;

	private List<OrderBrief> orderBriefs;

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

	public List<OrderBrief> getOrderBriefs() {
		return orderBriefs;
	}

	public void setOrderBriefs(List<OrderBrief> orderBriefs) {
		this.orderBriefs = orderBriefs;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

}
