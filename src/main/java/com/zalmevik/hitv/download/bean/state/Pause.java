/*
 * DownloadContext.PAUSE is the shared instance getState returns for 1.
 */
package com.zalmevik.hitv.download.bean.state;

/** DOWNLOADSTATUS 1. */
public class Pause extends DownloadState {

	public Pause() {
		super(1);
	}
}
