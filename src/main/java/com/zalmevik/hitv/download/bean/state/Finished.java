/*
 * DownloadContext.FINISHED is the shared instance getState returns for 6.
 */
package com.zalmevik.hitv.download.bean.state;

/** DOWNLOADSTATUS 6. */
public class Finished extends DownloadState {

	public Finished() {
		super(6);
	}
}
