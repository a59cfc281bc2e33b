package com.zalmevik.hitv.download.bean.state;

/**
 * State of a download task. The value is what the DOWNLOADSTATUS column stores.
 */
public class DownloadState {

	private final int stateValue;

	public DownloadState(int stateValue) {
		this.stateValue = stateValue;
	}

	public int getStateValue() {
		return stateValue;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + stateValue + ")";
	}
}
