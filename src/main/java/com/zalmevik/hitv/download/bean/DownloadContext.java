package com.zalmevik.hitv.download.bean;

import com.zalmevik.hitv.download.bean.state.DownloadState;
import com.zalmevik.hitv.download.bean.state.Downloading;
import com.zalmevik.hitv.download.bean.state.Failed;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.bean.state.Pause;

/**
 * The shared download states and the broadcast sent when a task has finished.
 */
public class DownloadContext {

	public static final String DOWNLOADFINISHEDBROADCAST = "com.zalmevik.hitv.download.DOWNLOAD_FINISHED";

	public static final DownloadState DOWNLOADING = new Downloading();
	public static final DownloadState PAUSE = new Pause();
	public static final DownloadState FAILED = new Failed();
	public static final DownloadState FINISHED = new Finished();

	/** The shared state for a stored DOWNLOADSTATUS value; other values keep their number. */
	public static DownloadState getState(int stateValue) {
		for (DownloadState state : new DownloadState[] { DOWNLOADING, PAUSE, FAILED, FINISHED }) {
			if (state.getStateValue() == stateValue) {
				return state;
			}
		}
		return new DownloadState(stateValue);
	}
}
