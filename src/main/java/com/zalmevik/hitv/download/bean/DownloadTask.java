/*
 * Holds one row of the DownloadTask table plus two live values shared between the service and the
 * download threads: the state, which pauseDownload replaces from another thread, and the list of
 * parts the threads work on. Only taskId, state and errorCode can change after construction; every
 * other field keeps the value it was given. The constructor turns the stored DOWNLOADSTATUS number
 * into a DownloadState once.
 */
package com.zalmevik.hitv.download.bean;

import com.zalmevik.hitv.download.bean.state.DownloadState;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A download task as stored in the DownloadTask table, with its state and the parts its threads
 * download.
 */
public class DownloadTask {
	private long taskId;
	private final long appId;
	private final String appName;
	private final long appSize;
	private final String appVersion;
	private final String apkVersion;
	private final String appPackName;
	private final String appIconUrl;
	private final String iconCachePath;
	private final String appDownloadUrl;
	private final String developer;
	private final String savePath;
	private final String fileName;
	/**
	 * Volatile, so a thread that reads it between reads of data sees a pause set by another thread
	 * without locking.
	 */
	private volatile DownloadState state;
	private final int installStatus;
	private final int threadSize;
	private final String loginName;
	/**
	 * Nullable, like endDate and errorCode; the other numbers are primitives and cannot be null.
	 */
	private final Long subscriberId;
	private final long downloadSize;
	private final int downloadType;
	private final int storeType;
	private final long createDate;
	private final Long endDate;
	/**
	 * Null until set; setErrorCode takes an int, so once set it cannot go back to null.
	 */
	private Integer errorCode;
	private final String genreInfo;
	private final String sessionId;
	/**
	 * Copy-on-write, so iterating the parts is never broken by another thread adding to the list
	 * at the same time.
	 */
	private final List<Part> parts = new CopyOnWriteArrayList<Part>();

	public DownloadTask(long taskId, long appId, String appName, long appSize, String appVersion,
			String apkVersion, String appPackName, String appIconUrl, String iconCachePath, String appDownloadUrl,
			String developer, String savePath, String fileName, int downloadStatus, int installStatus,
			int threadSize, String loginName, Long subscriberId, long downloadSize, int downloadType, int storeType,
			long createDate, Long endDate, Integer errorCode, String genreInfo, String sessionId) {
		this.taskId = taskId;
		this.appId = appId;
		this.appName = appName;
		this.appSize = appSize;
		this.appVersion = appVersion;
		this.apkVersion = apkVersion;
		this.appPackName = appPackName;
		this.appIconUrl = appIconUrl;
		this.iconCachePath = iconCachePath;
		this.appDownloadUrl = appDownloadUrl;
		this.developer = developer;
		this.savePath = savePath;
		this.fileName = fileName;
		// getState returns the shared instances for 0, 1, 2 and 6, so resumeDownload's
		// equals(FINISHED) test, which DownloadState does not override, works by identity; any
		// other number gets a fresh DownloadState.
		this.state = DownloadContext.getState(downloadStatus);
		this.installStatus = installStatus;
		this.threadSize = threadSize;
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.downloadSize = downloadSize;
		this.downloadType = downloadType;
		this.storeType = storeType;
		this.createDate = createDate;
		this.endDate = endDate;
		this.errorCode = errorCode;
		this.genreInfo = genreInfo;
		this.sessionId = sessionId;
	}

	public long getTaskId() {
		return taskId;
	}

	public long getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public long getAppSize() {
		return appSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public String getAppPackName() {
		return appPackName;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public String getIconCachePath() {
		return iconCachePath;
	}

	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public String getSavePath() {
		return savePath;
	}

	public String getFileName() {
		return fileName;
	}

	public int getInstallStatus() {
		return installStatus;
	}

	public int getThreadSize() {
		return threadSize;
	}

	public String getLoginName() {
		return loginName;
	}

	public Long getSubscriberId() {
		return subscriberId;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public int getStoreType() {
		return storeType;
	}

	public long getCreateDate() {
		return createDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public String getGenreInfo() {
		return genreInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public DownloadState getState() {
		return state;
	}

	/**
	 * DownloadServiceImpl passes only the DownloadContext constants here, which keeps comparisons
	 * by identity working.
	 */
	public void setState(DownloadState state) {
		this.state = state;
	}

	/** The parts the download threads work on; filled when the task is split or resumed. */
	public List<Part> getParts() {
		return parts;
	}

	/** The file the parts are written into: fileName in the folder savePath. */
	public File getSaveFile() {
		// With savePath null the result is fileName alone, as java.io.File treats a null parent
		// string; savePath /sdcard/apps and fileName a.apk give /sdcard/apps/a.apk.
		return new File(savePath, fileName);
	}
}
