/*
 * Signs the device on to the account service with the app key and secret and stores the result in
 * Global. It also provides calls that bind the account to other platforms or log in through them.
 * signon chooses its path by Global.getOrder(). Order "1" uses SignonCall. Any other order asks
 * appAuthSSO for an existing session, and if there is none and the order is not "2", signs on with
 * the last login saved in the local database. The bind-login methods share one sequence: reject
 * empty input, get an app code from appAuth, call the bind service, and on reply 0 broadcast
 * NEW_CUSTOMER and refresh the stored sign-on from SSO.
 */
package com.zalmevik.hitv.hicloud.account.provider;

import android.content.Intent;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.hitv.hicloud.account.global.AccountService;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.account.util.MyLog;
import com.zalmevik.hitv.hicloud.account.util.NetworkUtil;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.SDKUtil;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.util.HashMap;

public class SignonProvider {
	private static final String TAG = "SignonProvider";

	/**
	 * Returns null and leaves Global unchanged in these cases: the network is down, the key or
	 * secret is empty, the SSO call returns null, the order is "2" with no session, or the sign-on
	 * returns null. In every other case the SignonInfo is also stored with Global.setSignonInfo,
	 * even when its reply is a failure.
	 */
	public static SignonInfo signon() {
		SignonInfo signoninfo = null;
		if (!NetworkUtil.isNetWorkAvailable(AccountApplication.getContext())) {
			MyLog.d(TAG, "网络不通");
			return signoninfo;
		}
		String appKey = Global.getAppKey();
		String appSecret = Global.getAppSecret();
		if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
			return signoninfo;
		}
		// anony is used only in the log below and turns false when an SSO session is found.
		Boolean anony = true;
		String sortOrder = Global.getOrder();
		if ("1".equals(sortOrder)) {
			SignonCall signon = new SignonCall(appKey, appSecret, "", "");
			signoninfo = signon.signon();
		} else {
			AccountService mAccountService = Global.getAccountService();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appKey", appKey);
			params.put("appSecret", appSecret);
			params.put("deviceId", Global.getDeviceId());
			MyLog.v(TAG, "Global.getDeviceId()==" + Global.getDeviceId());
			MyLog.v(TAG, "Global.getDomainName()==" + Global.getDomainName());
			AppCodeSSO sso = mAccountService.appAuthSSO(params);
			if (sso == null) {
				MyLog.v(TAG, "sso==null");
				return null;
			}
			// Reply 0 means there is no SSO session, only an app code. Any other reply is treated
			// as an existing session in the else branch. Order "2" stops here instead of falling
			// back to the saved credentials.
			if (sso.getReply() == 0) {
				MyLog.v(TAG, "sso.getLoginName()//无SSO信息, 返回code");
				if ("2".equals(sortOrder))
					return signoninfo;
				DatabaseUtil db = DatabaseUtil.getConnection(AccountApplication.getContext());
				String[] userData = db.getLastLogin(); // userData[0]为name,userData[1]为密码
				// The map is refilled because signon needs the SSO app code plus the saved name
				// and password, not the key and secret.
				params.clear();
				params.put("appCode", sso.getCode());
				params.put("deviceId", Global.getDeviceId());
				params.put("loginName", userData[0]);
				params.put("password", userData[1]);
				SignonReplyInfo reply = mAccountService.signon(params);
				if (reply == null) {
					return signoninfo;
				} else {
					signoninfo = SignonInfo.fromSignonReplyInfo(reply, userData[0]);
				}
			} else {
				MyLog.v(TAG, "sso.getLoginName()有SSO, 用户认证成功" + sso.getLoginName());
				anony = false;
				signoninfo = SignonInfo.fromSignonReplyInfo(sso.toSignonReply(), sso.getLoginName());
			}
		}
		if (signoninfo == null) {
			return null;
		}
		MyLog.v(TAG, "result.getReply()==" + signoninfo.getReply());
		MyLog.v(TAG, "anony==" + anony);
		// The flag is 0 for success with a name, 2 for success without a name and 1 for a non-zero
		// reply. For example, reply 0 with an empty name gives flag 2, so no customer info is
		// fetched.
		if (signoninfo.getReply() == 0) {
			if (TextUtils.isEmpty(signoninfo.getName())) {
				signoninfo.setSignonFlag(2);
			} else {
				signoninfo.setSignonFlag(0);
			}
			// The account service gets the new token before getCustomerInfo runs below.
			Global.getAccountService().setToken(signoninfo.getToken());
			// Download URLs carry the token; DownloadThread swaps in this one.
			HiCommonServiceUtil.getRemoteService().setNewToken(signoninfo.getToken());
			if (signoninfo.getSignonFlag() == 0) {
				CustomerInfo customerInfo = Global.getAccountService().getCustomerInfo(signoninfo.getToken());
				Global.setCustomerInfo(customerInfo);
			}
		} else {
			signoninfo.setSignonFlag(1);
		}
		Global.setSignonInfo(signoninfo);
		return signoninfo;
	}

	public SignonReplyInfo reflashToken(String last_token) {
		SignonReplyInfo signoninfo = null;
		// A null or empty token returns null without a request. Otherwise the refreshToken reply
		// is returned unchanged.
		if (last_token == null || TextUtils.isEmpty(last_token))
			return signoninfo;
		AccountService mAccountService = Global.getAccountService();
		signoninfo = mAccountService.refreshToken(last_token);
		return signoninfo;
	}

	/**
	 * 海信账户绑定到华数
	 * 
	 * @param access_token
	 *            hitv登录后属性accessToken
	 * @param wasuTvId
	 *            (华数)
	 * @param wasuDeviceId
	 *            (华数)
	 */

	public static WasuBindInfoReply hisense2wasu(String access_token, String wasuTvId, String wasuDeviceId) {
		WasuBindInfoReply thirdReply = null;
		// Any empty argument returns null without a request.
		if (SDKUtil.isEmpty(access_token) || SDKUtil.isEmpty(wasuTvId) || SDKUtil.isEmpty(wasuDeviceId)) {
			return thirdReply;
		}
		AccountService mAccountService = Global.getAccountService();
		thirdReply = mAccountService.getWasuBindInfo(access_token, wasuTvId, wasuDeviceId);
		return thirdReply;
	}

	/**
	 * 华数账户登录
	 * 
	 * @param appKey
	 * @param appSecret
	 * @param wasuTvId
	 * @param wasuDeviceId
	 * @param wasuUserKey
	 * @param wasuToken
	 */

	public static SignonReplyInfo wasu2wasuhisense(String appKey, String appSecret, String wasuTvId,
			String wasuDeviceId, String wasuUserKey, String wasuToken) {
		SignonReplyInfo replyInfo = null;
		String deviceId = "";
		if (SDKUtil.isEmpty(appKey) || SDKUtil.isEmpty(appSecret) || SDKUtil.isEmpty(wasuTvId)
				|| SDKUtil.isEmpty(wasuDeviceId) || SDKUtil.isEmpty(wasuUserKey) || SDKUtil.isEmpty(wasuToken)) {
			return replyInfo;
		}
		// The device id comes from DeviceConfig, not Global.getDeviceId as in signon, and is used
		// in both the bind request and the SSO refresh.
		deviceId = DeviceConfig.getDeviceId(AccountApplication.context);
		AccountService mAccountService = Global.getAccountService();
		// The bind request needs an app code, so a null reply or a non-zero code returns null
		// before any bind call is made.
		AppCodeReply code = mAccountService.appAuth(appKey, appSecret);
		if (code == null) {
			return replyInfo;
		} else if (code.getReply() != 0) {
			return replyInfo;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("wasuTvId", wasuTvId);
		params.put("wasuToken", wasuToken);
		params.put("wasuUserKey", wasuUserKey);
		params.put("wasuDeviceId", wasuDeviceId);
		params.put("appCode", code.getCode());
		params.put("deviceId", deviceId);
		replyInfo = mAccountService.getHitvBindInfoByWasu(params);
		if (replyInfo == null) {
			return replyInfo;
		} else if (replyInfo.getReply() == 0) {

			// 登录成功通知
			Intent i = new Intent("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
			i.putExtra("Name", replyInfo.getLoginName());
			i.putExtra("vod", true);
			AccountApplication.context.sendBroadcast(i);

			/** 单点登录 */
			HashMap<String, String> t = new HashMap<String, String>();
			t.put("appKey", appKey);
			t.put("appSecret", appSecret);
			t.put("deviceId", deviceId);
			AppCodeSSO sso = mAccountService.appAuthSSO(t);
			// Only SSO reply 2 replaces the stored SignonInfo. Unlike signon, no flag is set and
			// no token is pushed here.
			if (sso != null && sso.getReply() == 2) {
				Global.setSignonInfo(new SignonInfo(sso.toSignonReply(), sso.toSignonReply().getLoginName()));
			}
		}
		return replyInfo;
	}

	/**
	 * 海信账户绑定到第三方
	 * 
	 * @param access_token
	 * @param thirdPlatformId
	 *            string 第三方平台编号
	 */
	public static ThirdBindInfoReplay hisense2third(String access_token, String thirdPlatformId) {
		ThirdBindInfoReplay thirdReply = null;
		if (SDKUtil.isEmpty(access_token)) {
			return thirdReply;
		}
		if (SDKUtil.isEmpty(thirdPlatformId)) {
			return thirdReply;
		}
		AccountService mAccountService = AccountApplication.mApp.mAccountService;
		thirdReply = mAccountService.getThirdBindInfoByHitv(access_token, thirdPlatformId);
		return thirdReply;
	}

	/**
	 * 第三方账户登录
	 * 
	 * @param appKey
	 * @param appSecret
	 * @param thirdUserId
	 * @param thirdAccessToken
	 * @param thirdPlatformId
	 * @param access_token
	 */
	public static SignonReplyInfo third2hisense(String appKey, String appSecret, String thirdUserId,
			String thirdAccessToken, String thirdPlatformId, String access_token) {
		SignonReplyInfo replyInfo = null;
		// The device id is read before the input check, so it is fetched even when the call then
		// returns null.
		String deviceId = DeviceConfig.getDeviceId(AccountApplication.context);
		if (SDKUtil.isEmpty(appKey) || SDKUtil.isEmpty(appSecret) || SDKUtil.isEmpty(thirdPlatformId)
				|| SDKUtil.isEmpty(thirdUserId) || SDKUtil.isEmpty(thirdAccessToken) || SDKUtil.isEmpty(access_token)) {
			return replyInfo;
		}
		AccountService mAccountService = AccountApplication.mApp.mAccountService;
		// This uses the same app-code check as wasu2wasuhisense, so a null reply or a non-zero
		// code returns null.
		AppCodeReply code = mAccountService.appAuth(appKey, appSecret);
		if (code == null) {
			return replyInfo;
		} else if (code.getReply() != 0) {
			return replyInfo;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("thirdPlatformId", thirdPlatformId);
		params.put("thirdUserId", thirdUserId);
		params.put("thirdAccessToken", thirdAccessToken);
		params.put("appCode", code.getCode());
		params.put("deviceId", deviceId);
		// Unlike wasu2wasuhisense, this bind request also carries the caller's access token.
		params.put("accessToken", access_token);
		replyInfo = mAccountService.getHitvBindInfoByThird(params);
		if (replyInfo == null) {
			return replyInfo;
		} else if (replyInfo.getReply() == 0) {
			// 登录成功通知
			Intent i = new Intent("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
			i.putExtra("Name", replyInfo.getLoginName());
			i.putExtra("vod", true);
			AccountApplication.context.sendBroadcast(i);

			/** 单点登录 */
			HashMap<String, String> t = new HashMap<String, String>();
			t.put("appKey", appKey);
			t.put("appSecret", appSecret);
			t.put("deviceId", deviceId);
			AppCodeSSO sso = mAccountService.appAuthSSO(t);
			// Global is updated only on SSO reply 2, and the bind reply is returned either way.
			if (sso != null && sso.getReply() == 2) {
				Global.setSignonInfo(new SignonInfo(sso.toSignonReply(), sso.toSignonReply().getLoginName()));
			}
		}
		return replyInfo;
	}
}
