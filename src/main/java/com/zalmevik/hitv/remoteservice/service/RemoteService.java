/*
 * Records download and install events as NotifyTask rows through the database service that
 * HiCommonServiceUtil supplies, and reads them back. addNotifyTask copies an app's details from a
 * DownloadTask, adds the action state, login name, subscriber and a creation time, and hands the
 * result to insertNotifyTask. getNotifyTasks returns the stored rows. Database errors on insert
 * and on query are caught and logged under TAG instead of being thrown, so callers see no failure.
 * The class also holds a token string that callers can get and set.
 */
package com.zalmevik.hitv.remoteservice.service;

import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
    private static final String TAG = "RemoteServiceDebug";
    /**
     * Starts as an empty string, so getNewToken returns null only after setNewToken(null).
     */
    private String newToken = "";

    public String getNewToken() {
        return newToken;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
    }

    /**
     * Looks the service up again on each call instead of caching it, so each insert or query uses
     * whatever HiCommonServiceUtil returns at that moment.
     */
    public DbService getDbService() {
        return HiCommonServiceUtil.getDbService();
    }

    public void insertNotifyTask(NotifyTask notifyTask) {
        // Any exception here is logged and swallowed, including a NullPointerException if the
        // service is null, so the caller is never told that the row was not stored.
        try {
            getDbService().insertNotifyTask(notifyTask);
        } catch (Exception e) {
            print("********!!!!!!!!Sqlite Insert NotifyTask error! Reason:" + e.toString());
        }
    }

    /**
     * 报告下载开始
     *
     * @param guidTask
     */
    public void reportDownloadStart(NotifyTask guidTask) {

    }

    /**
     * 报告下载开始
     *
     * @param guidTask
     */
    public void reportDownloadStart(DownloadTask guidTask) {

    }

    /**
     * 报告下载完成
     *
     * @param guidTask
     */
    public void reportDownloadFinish(NotifyTask guidTask) {

    }

    /**
     * 报告下载完成
     *
     * @param guidTask
     */
    public void reportDownloadFinish(DownloadTask guidTask) {

    }

    /**
     * 报告下载取消
     *
     * @param guidTask
     */
    public void reportDownloadCancel(NotifyTask guidTask) {

    }

    /**
     * 报告下载取消
     *
     * @param guidTask
     */
    public void reportDownloadCancel(DownloadTask guidTask) {

    }

    /**
     * 报告下载暂停
     *
     * @param guidTask
     */
    public void reportDownloadPause(NotifyTask guidTask) {

    }

    /**
     * 报告下载暂停
     *
     * @param guidTask
     */
    public void reportDownloadPause(DownloadTask guidTask) {

    }

    /**
     * 报告下载继续
     *
     * @param guidTask
     */
    public void reportDownloadResume(NotifyTask guidTask) {

    }

    /**
     * 报告下载继续
     *
     * @param guidTask
     */
    public void reportDownloadResume(DownloadTask guidTask) {

    }

    /**
     * 报告安装开始
     *
     * @param guidTask
     */
    public void reportAppInstallStart(NotifyTask guidTask) {

    }

    /**
     * 报告安装开始
     *
     * @param guidTask
     */
    public void reportAppInstallStart(DownloadTask guidTask) {

    }

    /**
     * 报告安装完成
     *
     * @param guidTask
     */
    public void reportAppInstallFinish(NotifyTask guidTask) {

    }

    /**
     * 报告安装完成
     *
     * @param guidTask
     */
    public void reportAppInstallFinish(DownloadTask guidTask) {

    }

    /**
     * 报告应用卸载
     *
     * @param appInfo
     */
    public void reportAppUninstalled(Object appInfo) {

    }

    /**
     * 查询安装的应用
     *
     * @return List<Object>
     */
    public  List<Object> queryInstalledApps() {
        return null;
    }

    /**
     * 重试通知服务
     */
    public  void retryNotifyHitvService() {

    }

    /**
     * 添加安装包信息
     *
     * @param task DownloadTask
     * @param downloadState int
     * @param recommendId String
     * @param subscriberId Long
     */
    public synchronized void addNotifyTask(DownloadTask task, int downloadState,
                                           String recommendId, Long subscriberId) {
        // The synchronized lock only keeps concurrent addNotifyTask calls on the same instance
        // from overlapping. A null task throws a NullPointerException on the next line, before the
        // guarded insert, so that error does reach the caller.
        NotifyTask noTask = new NotifyTask();
        noTask.setAppId(task.getAppId());
        noTask.setAppName(task.getAppName());
        noTask.setAppSize(task.getAppSize());
        noTask.setAppPackName(task.getAppPackName());
        noTask.setAppVersion(task.getAppVersion());
        noTask.setApkVersion(task.getApkVersion());
        noTask.setAppIconUrl(task.getAppIconUrl());
        noTask.setDeveloper(task.getDeveloper());
        noTask.setActionType(downloadState);
        // The recommendId argument is stored as the login name.
        noTask.setLoginName(recommendId);
        noTask.setSubscriberId(subscriberId);
        // The creation time is read once, while the task is built, so every field of one row
        // shares that stamp.
        noTask.setCreateDate(CalculateDate.today().getTime());
        insertNotifyTask(noTask);
    }

    /**
     * 获取所有等待通知任务。
     *
     * @return List<NotifyTask>
     */
    public List<NotifyTask> getNotifyTasks() {
        // Starts as an empty list so that a failed query returns an empty list, not null. If the
        // database call itself returns null, that null is passed through unchanged.
        List<NotifyTask> notifyTasks = new ArrayList<>();
        try {
            notifyTasks = getDbService().getNotifyTasks();
        } catch (Exception e) {
            print("********!!!!!!!!Sqlite query all NotifyTasks error! Reason:" + e.toString());
        }
        return notifyTasks;
    }

    /**
     * Static, so code without an instance can log under the same TAG at info level.
     */
    public static void print(String print) {
        HiLog.i(TAG, print);
    }
}
