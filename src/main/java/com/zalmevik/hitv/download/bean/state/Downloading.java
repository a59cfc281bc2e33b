/*
 * DownloadContext.DOWNLOADING is the shared instance getState returns for 0.
 */
package com.zalmevik.hitv.download.bean.state;

/** DOWNLOADSTATUS 0. */
public class Downloading extends DownloadState {

	public Downloading() {
		super(0);
	}
}
