/*
 * Serializable answer of the upgrade check, on top of the ReplyInfo status. It holds whether to
 * update, the offered version code and name and a description. It also holds the file's checksum,
 * download address and size. Each field has a plain getter and setter, with no other logic.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

/**
 * The upgrade service's answer to an app's version check: updateFlag 0 (none), 1 (normal) or
 * 2 (forced), and the offered release with the MD5 checksum, size and download address of its file.
 */
public class AppUpgradeReply extends ReplyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 0 none, 1 normal, 2 forced; the default 0 reads as no update when the field was never set.
     */
    private int updateFlag;
    private int versionCode;
    private String versionName;
    private String desc;
    /**
     * The MD5 text to compare with the digest of the downloaded file.
     */
    private String checkSum;
    private String downloadUrl;
    /**
     * A long, so sizes past 2 GB fit. For a 10 MB file, EnvironmentService.getDownloadSaveUnitSize
     * gives 10485760 / 20 = 524288 bytes (512 KB), which is above the 16 KB buffer and below the 1
     * MB cap.
     */
    private long size;

    public int getUpdateFlag() {
        return this.updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCheckSum() {
        return this.checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
