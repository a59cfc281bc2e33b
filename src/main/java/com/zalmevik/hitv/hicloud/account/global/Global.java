package com.zalmevik.hitv.hicloud.account.global;

import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;

/**
 * The account module's process-wide state: the values AccountApplication was started with, the
 * current sign-on and the customer info read for it.
 */
public class Global {
	private static String deviceId;
	private static String domainName;
	private static String appKey;
	private static String appSecret;
	private static String order;
	private static AccountService accountService;
	private static volatile SignonInfo signonInfo;
	private static volatile CustomerInfo customerInfo;

	public static void init(String deviceId, String domainName, String appKey, String appSecret, String order,
			AccountService service) {
		Global.deviceId = deviceId;
		Global.domainName = domainName;
		Global.appKey = appKey;
		Global.appSecret = appSecret;
		Global.order = order;
		Global.accountService = service;
		signonInfo = null;
		customerInfo = null;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getDomainName() {
		return domainName;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getAppSecret() {
		return appSecret;
	}

	/** "1": anonymous sign-on only; "2": single sign-on only; otherwise single sign-on, else the last login. */
	public static String getOrder() {
		return order;
	}

	public static AccountService getAccountService() {
		return accountService;
	}

	public static SignonInfo getSignonInfo() {
		return signonInfo;
	}

	public static void setSignonInfo(SignonInfo info) {
		signonInfo = info;
	}

	public static CustomerInfo getCustomerInfo() {
		return customerInfo;
	}

	public static void setCustomerInfo(CustomerInfo info) {
		customerInfo = info;
	}

	/** The current sign-on's token, or null. */
	public static String getToken() {
		SignonInfo info = signonInfo;
		return info == null ? null : info.getToken();
	}
}
