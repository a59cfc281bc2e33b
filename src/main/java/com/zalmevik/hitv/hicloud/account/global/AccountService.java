/*
 * Wraps the hicloud SDK's account service for one domain. The constructor puts the domain into a
 * HiSDKInfo and gets the service for it from HiCloudServiceFactory. Every method but
 * getCustomerInfo passes its arguments to that one service and returns its reply as it comes.
 * setToken writes into that same HiSDKInfo object. getCustomerInfo instead builds its own info and
 * service for the token it is given.
 */
package com.zalmevik.hitv.hicloud.account.global;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;

import java.util.HashMap;

/**
 * The account calls of the login and account screens. Each goes to the hicloud SDK's account service
 * for the module's domain; a call that fails to reach it returns null.
 */
public class AccountService {
	/**
	 * The same object is handed to the factory in the constructor; setToken changes it in place
	 * rather than building a new one.
	 */
	private final HiSDKInfo mSdkInfo = new HiSDKInfo();
	private final HiCloudAccountService mService;

	public AccountService(String domainName) {
		mSdkInfo.setDomainName(domainName);
		// The domain is set on mSdkInfo just before this call, so the info handed over already
		// names it; no token is set yet.
		mService = HiCloudServiceFactory.getHiCloudAccountService(mSdkInfo);
	}

	/** The token later calls without one of their own run under. */
	public void setToken(String token) {
		mSdkInfo.setToken(token);
	}

	public AppCodeSSO appAuthSSO(HashMap<String, String> params) {
		return mService.appAuthSSO(params);
	}

	public AppCodeReply appAuth(String appKey, String appSecret) {
		return mService.appAuth(appKey, appSecret);
	}

	public SignonReplyInfo signon(HashMap<String, String> params) {
		return mService.signon(params);
	}

	public SignonReplyInfo refreshToken(String lastToken) {
		return mService.refreshToken(lastToken);
	}

	public ReplyInfo sendMobileAuthCode(String token, String mobile) {
		return mService.sendMobileAuthCode(token, mobile);
	}

	public ReplyInfo checkMobileAuthCode(String token, String mobile, String authCode) {
		return mService.checkMobileAuthCode(token, mobile, authCode);
	}

	public SignonReplyInfo mobileAuthCodeRegist(HashMap<String, String> params) {
		return mService.mobileAuthCodeRegist(params);
	}

	public ReplyInfo checkPassword(String token, String password) {
		return mService.checkPassword(token, password);
	}

	public ReplyInfo modifyPassword(String token, String oldPassword, String newPassword) {
		return mService.modifyPassword(token, oldPassword, newPassword);
	}

	public ReplyInfo logout(HashMap<String, String> params) {
		return mService.logout(params);
	}

	/**
	 * Builds a fresh HiSDKInfo with the module's domain and the given token, and a new service for
	 * it, because the SDK's getCustomerInfo takes no token argument; mSdkInfo and its token are
	 * left as they are.
	 */
	public CustomerInfo getCustomerInfo(String token) {
		HiSDKInfo info = new HiSDKInfo();
		info.setDomainName(mSdkInfo.getDomainName());
		info.setToken(token);
		return HiCloudServiceFactory.getHiCloudAccountService(info).getCustomerInfo();
	}

	public ReplyInfo updateCustomerInfo(HashMap<String, String> params) {
		return mService.updateCustomerInfo(params);
	}

	public PicList getCustomerPicList(String token) {
		return mService.getCustomerPicList(token);
	}

	public ReplyInfo verifyMobile(HashMap<String, String> params) {
		return mService.verifyMobile(params);
	}

	public WasuBindInfoReply getWasuBindInfo(String token, String wasuTvId, String wasuDeviceId) {
		return mService.getWasuBindInfo(token, wasuTvId, wasuDeviceId);
	}

	public SignonReplyInfo getHitvBindInfoByWasu(HashMap<String, String> params) {
		return mService.getHitvBindInfoByWasu(params);
	}

	public ThirdBindInfoReplay getThirdBindInfoByHitv(String token, String thirdPlatformId) {
		return mService.getThirdBindInfoByHitv(token, thirdPlatformId);
	}

	public SignonReplyInfo getHitvBindInfoByThird(HashMap<String, String> params) {
		return mService.getHitvBindInfoByThird(params);
	}
}
