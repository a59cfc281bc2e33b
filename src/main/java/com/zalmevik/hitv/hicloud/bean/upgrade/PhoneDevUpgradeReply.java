/*
 * Holds a phone-device upgrade reply on top of what ReplyInfo carries: two int values, updateFlag
 * and upgradeGenre, and a list of PhoneDevUpdateInfo entries, each read and written directly by a
 * plain getter and setter.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;
import java.util.List;

public class PhoneDevUpgradeReply extends ReplyInfo implements Serializable {
    /**
     * Fixed explicitly so serialized instances stay readable after the class changes, instead of
     * relying on a computed default.
     */
    private static final long serialVersionUID = -3652550744579013468L;
    private int updateFlag;
    private int upgradeGenre;
    private List<PhoneDevUpdateInfo> phoneUpdateInfoList;

    /**
     * @return updateFlag
     */
    public int getUpdateFlag() {
        return this.updateFlag;
    }

    /**
     * @return upgradeGenre
     */
    public int getUpgradeGenre() {
        return this.upgradeGenre;
    }

    /**
     * @param updateFlag 要设置的 updateFlag
     */
    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * @param upgradeGenre 要设置的 upgradeGenre
     */
    public void setUpgradeGenre(int upgradeGenre) {
        this.upgradeGenre = upgradeGenre;
    }

    /**
     * @return phoneUpdateInfoList
     */
    public List<PhoneDevUpdateInfo> getPhoneUpdateInfoList() {
        return this.phoneUpdateInfoList;
    }

    /**
     * @param phoneUpdateInfoList 要设置的 phoneUpdateInfoList
     */
    public void setPhoneUpdateInfoList(List<PhoneDevUpdateInfo> phoneUpdateInfoList) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getPhoneUpdateInfoList; the field stays null until set.
        this.phoneUpdateInfoList = phoneUpdateInfoList;
    }

}
