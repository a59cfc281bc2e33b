package com.zalmevik.hitv.download.service;

import android.content.Context;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.environment.EnvironmentService;

/**
 * What a DownloadThread asks of the service that runs it: storing progress and states, the
 * context for the finished broadcast, and reading the downloaded APK.
 */
public interface DownloadService {

	/** Stores how many bytes of the part starting at startPos are done. */
	void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize);

	EnvironmentService getEnvironmentService();

	/** Marks the task finished and drops its thread rows. */
	void finishDownloadDbProcess(long taskId);

	Context getContext();

	void reportDownloadFinish(DownloadTask downloadTask);

	AppService getAppService();

	void updateDownloadApkVersion(long taskId, String apkVersion);

	void updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate);
}
