/*
 * Declares the reads and writes that the download code makes on the tables DatabaseHelper creates.
 * DownloadServiceImpl stores a task together with its parts in one call, treats any nonzero result
 * as a failure, and locks this object while it reads a task and its parts together.
 */
package com.zalmevik.hitv.database.service;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;

import java.util.List;

/**
 * Store of download tasks, their per-thread byte ranges (DownloadingThread rows) and notify tasks.
 * Download status values: 0 downloading, 1 paused, 2 failed, 6 finished.
 */
public interface DbService {

	long insertDownloadTask(DownloadTask downloadTask);

	/** 0 on success, 1 on failure. Splits the task into getThreadSize() parts. */
	int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask);

	boolean updateDownloadSize(long taskId, long downloadSize);

	boolean updateDownloadTaskInstallStaus(long taskId, int installStatus);

	/**
	 * errorCode and endDate may be null; pause and resume pass null for both.
	 */
	boolean updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate);

	void updateDownloadingToPause();

	void updateFailTaskToPause();

	boolean updateDownloadTaskApkVersion(long taskId, String apkVersion);

	boolean updateDownloadTaskSavePath(long taskId, String savePath);

	void deleteDownloadingThreadAndDownloadTask(long taskId);

	int deleteDownloadTask(long taskId);

	int deleteDownloadTask();

	void finishDownloadDbProcess(long taskId);

	DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packageName, String appVer);

	/**
	 * resumeDownload scans this whole list for one id, and if an id appears twice the last match
	 * wins.
	 */
	List<DownloadTask> getDownloadTasks();

	DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer);

	DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer);

	boolean insertDownloadingThread(DownloadTask downloadTask);

	boolean updateDownloadingThreadSize(long threadId, long downloadSize);

	/**
	 * Names the row by task and start offset instead of THREADID, the form in which
	 * DownloadService passes on a thread's progress.
	 */
	void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize);

	void deleteDownloadingThreadByTaskId(long taskId);

	List<Part> getPartsByTaskId(long downloadTaskId);

	long insertNotifyTask(NotifyTask notifyTask);

	int deleteNotifyTask(long taskId);

	List<NotifyTask> getNotifyTasks();
}
