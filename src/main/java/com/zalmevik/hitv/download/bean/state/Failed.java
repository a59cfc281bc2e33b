/*
 * DownloadContext.FAILED is the shared instance getState returns for 2.
 */
package com.zalmevik.hitv.download.bean.state;

/** DOWNLOADSTATUS 2. */
public class Failed extends DownloadState {

	public Failed() {
		super(2);
	}
}
