package com.zalmevik.hitv.hicloud.account;

import android.app.Application;
import android.content.Context;

import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.AccountService;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.provider.SignonProvider;

/**
 * The account module inside a host application: the host starts it once with its device id, the
 * account domain, its app key and secret and the sign-on order (see Global.getOrder).
 */
public class AccountApplication {
	public static AccountApplication mApp;
	public static Context context;
	public AccountService mAccountService;
	/** Verification SMS sent since the last code was confirmed; past 3 a local code is asked first. */
	public int sendMsgTime = 0;

	private AccountApplication() {
	}

	/** Starts the module for app; a second call for the same application keeps its state. */
	public static synchronized AccountApplication getInstance(Application app, String deviceId, String domain,
			String appKey, String appSecret, String order) {
		if (mApp == null || context != app) {
			mApp = new AccountApplication();
			context = app;
			mApp.mAccountService = new AccountService(domain);
			Global.init(deviceId, domain, appKey, appSecret, order, mApp.mAccountService);
		}
		return mApp;
	}

	public static Context getContext() {
		return context;
	}

	/** Signs on as the order says and returns the result, or null when that was not possible. */
	public SignonInfo getSignonInfo() {
		return SignonProvider.signon();
	}
}
