package com.zalmevik.hitv.download.service.impl;

import android.content.Context;

import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.download.service.AppService;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.service.RemoteService;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs download tasks: stores a new task split into parts, starts one DownloadThread per part,
 * pauses and resumes from the progress stored in the DbService.
 */
public class DownloadServiceImpl implements DownloadService {

	private static final String TAG = "DownloadService";

	private final Context mContext;
	private final DbService mDbService;
	private final EnvironmentService mEnvironmentService = new EnvironmentService();
	private final AppService mAppService = new AppService();

	public DownloadServiceImpl(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		HiCommonServiceUtil.init(mContext);
		mDbService = HiCommonServiceUtil.getDbService();
	}

	/**
	 * Stores the task with its parts and starts their threads. Returns the threads, or an empty
	 * list when the task could not be stored.
	 */
	public List<DownloadThread> startDownload(DownloadTask downloadTask) throws MalformedURLException {
		downloadTask.setState(DownloadContext.DOWNLOADING);
		if (mDbService.insertDownloadTaskAndDownloadingThreads(downloadTask) != 0) {
			HiLog.i(TAG, "store of task " + downloadTask.getAppName() + " failed");
			return new ArrayList<DownloadThread>();
		}
		getRemoteService().reportDownloadStart(downloadTask);
		return startThreads(downloadTask);
	}

	/** The threads see the state before their next read, store their progress and end. */
	public void pauseDownload(DownloadTask downloadTask) {
		downloadTask.setState(DownloadContext.PAUSE);
		mDbService.updateDownloadStatus(downloadTask.getTaskId(), DownloadContext.PAUSE.getStateValue(), null, null);
		getRemoteService().reportDownloadPause(downloadTask);
	}

	/**
	 * Reads the stored task and its parts and goes on from the stored progress. Returns the
	 * threads, or an empty list when no unfinished task has that id.
	 */
	public List<DownloadThread> resumeDownload(long taskId) throws MalformedURLException {
		DownloadTask downloadTask = null;
		// DbServiceImpl's readers share its handle with the writers; they lock the same monitor.
		synchronized (mDbService) {
			for (DownloadTask task : mDbService.getDownloadTasks()) {
				if (task.getTaskId() == taskId) {
					downloadTask = task;
				}
			}
			if (downloadTask == null || downloadTask.getState().equals(DownloadContext.FINISHED)) {
				return new ArrayList<DownloadThread>();
			}
			downloadTask.getParts().addAll(mDbService.getPartsByTaskId(taskId));
		}
		downloadTask.setState(DownloadContext.DOWNLOADING);
		mDbService.updateDownloadStatus(taskId, DownloadContext.DOWNLOADING.getStateValue(), null, null);
		getRemoteService().reportDownloadResume(downloadTask);
		return startThreads(downloadTask);
	}

	private List<DownloadThread> startThreads(DownloadTask downloadTask) throws MalformedURLException {
		List<DownloadThread> threads = new ArrayList<DownloadThread>();
		for (Part part : downloadTask.getParts()) {
			threads.add(new DownloadThread(this, downloadTask, part));
		}
		for (DownloadThread thread : threads) {
			thread.start();
		}
		return threads;
	}

	private RemoteService getRemoteService() {
		return HiCommonServiceUtil.getRemoteService();
	}

	@Override
	public void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize) {
		mDbService.updateDownloadingThreadSize(taskId, startPos, downloadSize);
	}

	@Override
	public EnvironmentService getEnvironmentService() {
		return mEnvironmentService;
	}

	@Override
	public void finishDownloadDbProcess(long taskId) {
		mDbService.finishDownloadDbProcess(taskId);
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	/** Reports the finish and queues it as a notify task for the remote service. */
	@Override
	public void reportDownloadFinish(DownloadTask downloadTask) {
		RemoteService remoteService = getRemoteService();
		remoteService.reportDownloadFinish(downloadTask);
		remoteService.addNotifyTask(downloadTask, DownloadContext.FINISHED.getStateValue(),
				downloadTask.getLoginName(), downloadTask.getSubscriberId());
	}

	@Override
	public AppService getAppService() {
		return mAppService;
	}

	@Override
	public void updateDownloadApkVersion(long taskId, String apkVersion) {
		mDbService.updateDownloadTaskApkVersion(taskId, apkVersion);
	}

	@Override
	public void updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate) {
		mDbService.updateDownloadStatus(taskId, downloadStatus, errorCode, endDate);
	}
}
