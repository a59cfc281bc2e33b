/*
 * Plain holder of one notify event; the full constructor sets all thirteen fields at once, while
 * the empty one leaves them at zero or null for the setters to fill.
 */
package com.zalmevik.hitv.remoteservice.bean;

/**
 * A download or install event waiting to be told to the remote service, as stored in the
 * NotifyTask table. loginName also carries the recommend id.
 */
public class NotifyTask {
	/**
	 * There is no setter for taskId, so only the full constructor sets it; an object made with the
	 * empty constructor keeps 0.
	 */
	private long taskId;
	private long appId;
	private String appName;
	private long appSize;
	private String appVersion;
	private String apkVersion;
	private String appPackName;
	private String appIconUrl;
	private String developer;
	private int actionType;
	private String loginName;
	/**
	 * Boxed Long, unlike the other numbers, so it can be null; unboxing a null getSubscriberId
	 * result into a long throws NullPointerException.
	 */
	private Long subscriberId;
	private long createDate;

	public NotifyTask() {
	}

	/**
	 * Arguments follow the field declaration order; subscriberId may be passed as null, the
	 * primitive ones cannot.
	 */
	public NotifyTask(long taskId, long appId, String appName, long appSize, String appVersion,
			String apkVersion, String appPackName, String appIconUrl, String developer, int actionType,
			String loginName, Long subscriberId, long createDate) {
		this.taskId = taskId;
		this.appId = appId;
		this.appName = appName;
		this.appSize = appSize;
		this.appVersion = appVersion;
		this.apkVersion = apkVersion;
		this.appPackName = appPackName;
		this.appIconUrl = appIconUrl;
		this.developer = developer;
		this.actionType = actionType;
		this.loginName = loginName;
		this.subscriberId = subscriberId;
		this.createDate = createDate;
	}

	/**
	 * Returns the value fixed at construction.
	 */
	public long getTaskId() {
		return taskId;
	}

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getAppPackName() {
		return appPackName;
	}

	public void setAppPackName(String appPackName) {
		this.appPackName = appPackName;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * May return null when no subscriber id was given.
	 */
	public Long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
