/*
 * Stand-in for the hicloud SDK's HiCloudAccountService (the cloud sign-in service), which no registry serves.
 * A plain in-memory sign-in service that lets the code run: it keeps accounts, sessions and issued codes in this
 * process. Anonymous sign-on hands out a guest token; accounts are registered by phone with an auth code it issues
 * (the code sent by SMS is readable through lastAuthCode, the phone's inbox); sign-on by name and password refuses
 * a wrong password; a device that signed on keeps a single-sign-on session until logout. It also answers customer
 * info, the avatar list and profile updates, password check and change, logout, the account bindings and the
 * coupon list (coupons are put in with addCoupon, as the shop's back office would).
 * Error codes it gives: 100001 a parameter is missing, 201013 wrong auth code, 201016 wrong password in a password
 * check, 201605 no account bound, 202006 wrong login name or password, 202010 unknown token, 202017 unknown or used
 * app code.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfo;
import com.zalmevik.hitv.hicloud.bean.account.CouponInfoList;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HiCloudAccountService {

	/** Token lifetime in seconds. */
	public static final int TOKEN_EXPIRE = 7200;
	public static final int REFRESH_TOKEN_EXPIRE = 30 * 24 * 3600;
	private static final int PIC_COUNT = 6;

	private static class Account {
		int customerId;
		int subscriberId;
		String loginName;
		String password;
		String mobile;
		String nickName;
		int gender = -1;
		long birth;
		String picId;
		String wasuTvId;
		final Map<String, String> thirdUsers = new HashMap<String, String>();
		final Map<String, List<CouponInfo>> coupons = new HashMap<String, List<CouponInfo>>();
	}

	private static class Session {
		Account account; // null: anonymous
		String deviceId;
		String refreshToken;
	}

	private static final Object LOCK = new Object();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();
	private static final Map<String, Session> SESSIONS = new HashMap<String, Session>();
	private static final Map<String, String> SSO = new HashMap<String, String>(); // deviceId -> token
	private static final Set<String> APP_CODES = new HashSet<String>();
	private static final Map<String, String> AUTH_CODES = new HashMap<String, String>(); // mobile -> code
	private static int nextId = 1001;

	private final HiSDKInfo info;

	private HiCloudAccountService(HiSDKInfo info) {
		this.info = info;
	}

	public static HiCloudAccountService getService(HiSDKInfo info) {
		return new HiCloudAccountService(info);
	}

	// ---- what the phone and the back office would see ----

	/** The last auth code sent by SMS to mobile, or null. */
	public static String lastAuthCode(String mobile) {
		synchronized (LOCK) {
			return AUTH_CODES.get(mobile);
		}
	}

	/** Gives the account loginName a coupon of the product code (such as "HSHOP"). */
	public static void addCoupon(String loginName, String productCode, CouponInfo coupon) {
		synchronized (LOCK) {
			Account a = ACCOUNTS.get(loginName);
			if (a == null) {
				throw new IllegalArgumentException("no account " + loginName);
			}
			List<CouponInfo> list = a.coupons.get(productCode);
			if (list == null) {
				list = new ArrayList<CouponInfo>();
				a.coupons.put(productCode, list);
			}
			list.add(coupon);
		}
	}

	// ---- app authorisation and sign-on ----

	public AppCodeSSO appAuthSSO(HashMap<String, String> params) {
		AppCodeSSO reply = new AppCodeSSO();
		if (isEmpty(params.get("appKey")) || isEmpty(params.get("appSecret"))) {
			return fail(reply, "100001");
		}
		synchronized (LOCK) {
			String token = params.get("deviceId") == null ? null : SSO.get(params.get("deviceId"));
			Session s = token == null ? null : SESSIONS.get(token);
			if (s != null && s.account != null) {
				reply.setReply(2);
				reply.setToken(token);
				reply.setTokenExpireTime(TOKEN_EXPIRE);
				reply.setRefreshToken(s.refreshToken);
				reply.setRefreshTokenExpiredTime(REFRESH_TOKEN_EXPIRE);
				reply.setLoginName(s.account.loginName);
				reply.setCustomerId(s.account.customerId);
				reply.setSubscriberId(s.account.subscriberId);
			} else {
				reply.setCode(newAppCode());
			}
		}
		return reply;
	}

	public AppCodeReply appAuth(String appKey, String appSecret) {
		AppCodeReply reply = new AppCodeReply();
		if (isEmpty(appKey) || isEmpty(appSecret)) {
			return fail(reply, "100001");
		}
		synchronized (LOCK) {
			reply.setCode(newAppCode());
		}
		return reply;
	}

	/**
	 * appCode, deviceId, loginName, password. With no password it signs on anonymously; otherwise the
	 * name and password must match an account.
	 */
	public SignonReplyInfo signon(HashMap<String, String> params) {
		SignonReplyInfo reply = new SignonReplyInfo();
		synchronized (LOCK) {
			if (!useAppCode(params.get("appCode"))) {
				return fail(reply, "202017");
			}
			if (isEmpty(params.get("password"))) {
				return openSession(reply, null, params.get("deviceId"));
			}
			Account a = ACCOUNTS.get(params.get("loginName"));
			if (a == null || !a.password.equals(params.get("password"))) {
				return fail(reply, "202006");
			}
			return openSession(reply, a, params.get("deviceId"));
		}
	}

	public SignonReplyInfo refreshToken(String lastToken) {
		SignonReplyInfo reply = new SignonReplyInfo();
		synchronized (LOCK) {
			Session s = SESSIONS.remove(lastToken);
			if (s == null) {
				return fail(reply, "202010");
			}
			if (lastToken.equals(SSO.get(s.deviceId))) {
				SSO.remove(s.deviceId);
			}
			return openSession(reply, s.account, s.deviceId);
		}
	}

	/** accessToken, deviceId: ends the session and the device's single sign-on. */
	public ReplyInfo logout(HashMap<String, String> params) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			String token = params.get("accessToken");
			Session s = token == null ? null : SESSIONS.remove(token);
			if (s == null) {
				return fail(reply, "202010");
			}
			if (token.equals(SSO.get(s.deviceId))) {
				SSO.remove(s.deviceId);
			}
		}
		return reply;
	}

	// ---- registration by phone ----

	public ReplyInfo sendMobileAuthCode(String token, String mobile) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			if (!SESSIONS.containsKey(token)) {
				return fail(reply, "202010");
			}
			if (isEmpty(mobile)) {
				return fail(reply, "100001");
			}
			AUTH_CODES.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
		}
		return reply;
	}

	public ReplyInfo checkMobileAuthCode(String token, String mobile, String authCode) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			if (!SESSIONS.containsKey(token)) {
				return fail(reply, "202010");
			}
			if (authCode == null || !authCode.equals(AUTH_CODES.get(mobile))) {
				return fail(reply, "201013");
			}
		}
		return reply;
	}

	/**
	 * mobilephone, authCode, password, deviceId: with the code sent to the phone, registers the phone
	 * as an account (its login name), or sets the password of the account it already is, and signs on.
	 */
	public SignonReplyInfo mobileAuthCodeRegist(HashMap<String, String> params) {
		SignonReplyInfo reply = new SignonReplyInfo();
		String mobile = params.get("mobilephone");
		synchronized (LOCK) {
			if (isEmpty(mobile) || isEmpty(params.get("password"))) {
				return fail(reply, "100001");
			}
			String code = params.get("authCode");
			if (code == null || !code.equals(AUTH_CODES.get(mobile))) {
				return fail(reply, "201013");
			}
			AUTH_CODES.remove(mobile);
			Account a = ACCOUNTS.get(mobile);
			if (a == null) {
				a = new Account();
				a.customerId = nextId++;
				a.subscriberId = nextId++;
				a.loginName = mobile;
				a.mobile = mobile;
				ACCOUNTS.put(mobile, a);
			}
			a.password = params.get("password");
			return openSession(reply, a, params.get("deviceId"));
		}
	}

	/** accessToken, checkCode: the code last sent to the account's phone. */
	public ReplyInfo verifyMobile(HashMap<String, String> params) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			Account a = account(params.get("accessToken"));
			if (a == null) {
				return fail(reply, "202010");
			}
			String code = params.get("checkCode");
			if (code == null || a.mobile == null || !code.equals(AUTH_CODES.get(a.mobile))) {
				return fail(reply, "201013");
			}
			AUTH_CODES.remove(a.mobile);
		}
		return reply;
	}

	// ---- password ----

	public ReplyInfo checkPassword(String token, String password) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			Account a = account(token);
			if (a == null) {
				return fail(reply, "202010");
			}
			if (!a.password.equals(password)) {
				return fail(reply, "201016");
			}
		}
		return reply;
	}

	public ReplyInfo modifyPassword(String token, String oldPassword, String newPassword) {
		ReplyInfo reply = checkPassword(token, oldPassword);
		if (reply.getReply() != 0) {
			return reply;
		}
		if (isEmpty(newPassword)) {
			return fail(reply, "100001");
		}
		synchronized (LOCK) {
			account(token).password = newPassword;
		}
		return reply;
	}

	// ---- customer info ----

	/** The customer of this service's token. */
	public CustomerInfo getCustomerInfo() {
		CustomerInfo reply = new CustomerInfo();
		synchronized (LOCK) {
			Account a = account(info == null ? null : info.getToken());
			if (a == null) {
				return fail(reply, "202010");
			}
			reply.setLoginName(a.loginName);
			reply.setNickName(a.nickName);
			reply.setGender(a.gender);
			reply.setBirth(a.birth);
			reply.setPicId(a.picId);
			reply.setPicUrl(a.picId == null ? null : picUrl(a.picId));
		}
		return reply;
	}

	/** accessToken, idType, and one of customerPicId, nickName, sex, birthday (seconds). */
	public ReplyInfo updateCustomerInfo(HashMap<String, String> params) {
		ReplyInfo reply = new ReplyInfo();
		synchronized (LOCK) {
			Account a = account(params.get("accessToken"));
			if (a == null) {
				return fail(reply, "202010");
			}
			try {
				if (params.containsKey("customerPicId")) {
					int pic = Integer.parseInt(params.get("customerPicId"));
					if (pic < 1 || pic > PIC_COUNT) {
						return fail(reply, "100001");
					}
					a.picId = String.valueOf(pic);
				} else if (params.containsKey("nickName")) {
					a.nickName = params.get("nickName");
				} else if (params.containsKey("sex")) {
					a.gender = Integer.parseInt(params.get("sex"));
				} else if (params.containsKey("birthday")) {
					a.birth = Long.parseLong(params.get("birthday"));
				} else {
					return fail(reply, "100001");
				}
			} catch (NumberFormatException e) {
				return fail(reply, "100001");
			}
		}
		return reply;
	}

	public PicList getCustomerPicList(String token) {
		PicList reply = new PicList();
		synchronized (LOCK) {
			if (!SESSIONS.containsKey(token)) {
				return fail(reply, "202010");
			}
		}
		List<PicInfo> pics = new ArrayList<PicInfo>();
		for (int i = 1; i <= PIC_COUNT; i++) {
			PicInfo pic = new PicInfo();
			pic.setPicId(String.valueOf(i));
			pic.setPicUrl(picUrl(String.valueOf(i)));
			pics.add(pic);
		}
		reply.setPicInfoList(pics);
		return reply;
	}

	// ---- coupons ----

	/** accessToken, couponProductCode, couponStatus ("" for all). */
	public CouponInfoList getCouponInfo(HashMap<String, String> params) {
		CouponInfoList reply = new CouponInfoList();
		synchronized (LOCK) {
			Account a = account(params.get("accessToken"));
			if (a == null) {
				return fail(reply, "202010");
			}
			String status = params.get("couponStatus");
			List<CouponInfo> list = new ArrayList<CouponInfo>();
			List<CouponInfo> all = a.coupons.get(params.get("couponProductCode"));
			if (all != null) {
				for (CouponInfo c : all) {
					if (isEmpty(status) || status.equals(String.valueOf(c.getCouponStatus()))) {
						list.add(c);
					}
				}
			}
			reply.setCouponList(list);
		}
		return reply;
	}

	// ---- bindings to Wasu and third-party accounts ----

	public WasuBindInfoReply getWasuBindInfo(String token, String wasuTvId, String wasuDeviceId) {
		WasuBindInfoReply reply = new WasuBindInfoReply();
		synchronized (LOCK) {
			Account a = account(token);
			if (a == null) {
				return fail(reply, "202010");
			}
			a.wasuTvId = wasuTvId;
			reply.setLoginName(a.loginName);
		}
		return reply;
	}

	/** wasuTvId, wasuToken, wasuUserKey, wasuDeviceId, appCode, deviceId: signs on the account bound to wasuTvId. */
	public SignonReplyInfo getHitvBindInfoByWasu(HashMap<String, String> params) {
		SignonReplyInfo reply = new SignonReplyInfo();
		synchronized (LOCK) {
			if (!useAppCode(params.get("appCode"))) {
				return fail(reply, "202017");
			}
			for (Account a : ACCOUNTS.values()) {
				if (a.wasuTvId != null && a.wasuTvId.equals(params.get("wasuTvId"))) {
					return openSession(reply, a, params.get("deviceId"));
				}
			}
		}
		return fail(reply, "201605");
	}

	public ThirdBindInfoReplay getThirdBindInfoByHitv(String token, String thirdPlatformId) {
		ThirdBindInfoReplay reply = new ThirdBindInfoReplay();
		synchronized (LOCK) {
			Account a = account(token);
			if (a == null) {
				return fail(reply, "202010");
			}
			String user = a.thirdUsers.get(thirdPlatformId);
			if (user == null) {
				return fail(reply, "201605");
			}
			reply.setLoginName(a.loginName);
			reply.setThirdUserId(user);
		}
		return reply;
	}

	/**
	 * thirdPlatformId, thirdUserId, thirdAccessToken, appCode, deviceId, accessToken: binds the third
	 * user to the account of accessToken and signs it on.
	 */
	public SignonReplyInfo getHitvBindInfoByThird(HashMap<String, String> params) {
		SignonReplyInfo reply = new SignonReplyInfo();
		synchronized (LOCK) {
			if (!useAppCode(params.get("appCode"))) {
				return fail(reply, "202017");
			}
			Account a = account(params.get("accessToken"));
			if (a == null) {
				return fail(reply, "202010");
			}
			if (isEmpty(params.get("thirdPlatformId")) || isEmpty(params.get("thirdUserId"))) {
				return fail(reply, "100001");
			}
			a.thirdUsers.put(params.get("thirdPlatformId"), params.get("thirdUserId"));
			return openSession(reply, a, params.get("deviceId"));
		}
	}

	// ---- inside ----

	private static String picUrl(String picId) {
		return "http://account.service.example/pic/head" + picId + ".png";
	}

	private static String newAppCode() {
		String code = UUID.randomUUID().toString();
		APP_CODES.add(code);
		return code;
	}

	private static boolean useAppCode(String code) {
		return code != null && APP_CODES.remove(code);
	}

	private static Account account(String token) {
		Session s = token == null ? null : SESSIONS.get(token);
		return s == null ? null : s.account;
	}

	private static SignonReplyInfo openSession(SignonReplyInfo reply, Account a, String deviceId) {
		Session s = new Session();
		s.account = a;
		s.deviceId = deviceId;
		s.refreshToken = UUID.randomUUID().toString().replace("-", "");
		String token = UUID.randomUUID().toString().replace("-", "");
		SESSIONS.put(token, s);
		if (a != null && deviceId != null) {
			SSO.put(deviceId, token);
		}
		reply.setReply(0);
		reply.setToken(token);
		reply.setTokenExpireTime(TOKEN_EXPIRE);
		reply.setRefreshToken(s.refreshToken);
		reply.setRefreshTokenExpiredTime(REFRESH_TOKEN_EXPIRE);
		reply.setLoginName(a == null ? "" : a.loginName);
		reply.setCustomerId(a == null ? 0 : a.customerId);
		reply.setSubscriberId(a == null ? 0 : a.subscriberId);
		return reply;
	}

	private static <T extends ReplyInfo> T fail(T reply, String code) {
		ErrorInfo error = new ErrorInfo();
		error.setErrorCode(code);
		error.setErrorName("error " + code);
		reply.setReply(1);
		reply.setError(error);
		return reply;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
