/*
 * Walks one device through the sign-on states that SignonProvider hands out: first anonymous, then
 * a registered mobile user, then bindings to TV ids and to a third-party user, and last a token
 * refresh. Each step uses the token from the step before, so the order matters. Registration needs
 * the anonymous token for the auth code, and the bind calls need the registered user's token.
 * After each sign-on, the token is compared with the remote service's getNewToken, which shows the
 * two share the current token.
 */
package com.zalmevik.hitv.hicloud.account.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalmevik.hitv.hicloud.account.AccountApplication;
import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.AccountService;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignonProviderTest {

	@Test
	public void signsOnBindsAccountsAndRefreshesTheToken() {
		Application app = RuntimeEnvironment.getApplication();
		String deviceId = DeviceConfig.getDeviceId(app);
		// AccountApplication is set up with the device id before Global.getAccountService and the
		// SignonProvider calls below are made.
		AccountApplication.getInstance(app, deviceId, "account.service.example", "key", "secret", "0");
		AccountService service = Global.getAccountService();

		// Anonymous sign-on; its token is the one download URLs get.
		SignonInfo anonymous = SignonProvider.signon();
		// Here flag 2 comes with the anonymous sign-on, and flag 0 comes with the named user
		// further down.
		assertEquals(2, anonymous.getSignonFlag());
		assertEquals(anonymous.getToken(), HiCommonServiceUtil.getRemoteService().getNewToken());

		String mobile = "13800000011";
		service.sendMobileAuthCode(anonymous.getToken(), mobile);
		HashMap<String, String> regist = new HashMap<String, String>();
		regist.put("mobilephone", mobile);
		// The auth code is read back with lastAuthCode for the same number that sendMobileAuthCode
		// was just given.
		regist.put("authCode", HiCloudAccountService.lastAuthCode(mobile));
		regist.put("password", "pass123");
		regist.put("deviceId", deviceId);
		String token = service.mobileAuthCodeRegist(regist).getToken();
		// Once an account is registered for this device, the next signon returns that user instead
		// of an anonymous one.
		SignonInfo user = SignonProvider.signon();
		assertEquals(0, user.getSignonFlag());
		assertEquals(mobile, user.getName());
		assertEquals(user.getToken(), HiCommonServiceUtil.getRemoteService().getNewToken());

		// Bound to a Wasu TV, the account signs on with the Wasu ids and is announced.
		assertEquals(mobile, SignonProvider.hisense2wasu(token, "tv-1", "wasu-device").getLoginName());
		SignonReplyInfo byWasu = SignonProvider.wasu2wasuhisense("key", "secret", "tv-1", "wasu-device", "user-key", "wasu-token");
		assertEquals(mobile, byWasu.getLoginName());
		// The NEW_CUSTOMER broadcast is expected to be the first one sent in this test, hence
		// index 0, with the login name in the "Name" extra.
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER", broadcasts.get(0).getAction());
		assertEquals(mobile, broadcasts.get(0).getStringExtra("Name"));
		assertEquals(mobile, Global.getSignonInfo().getName());

		// Bound to a third-party user, then found by it.
		SignonReplyInfo byThird = SignonProvider.third2hisense("key", "secret", "third-user", "third-token", "wx", token);
		assertEquals(0, byThird.getReply());
		assertEquals("third-user", SignonProvider.hisense2third(byThird.getToken(), "wx").getThirdUserId());

		// A refreshed token replaces the old one, which stops working.
		SignonReplyInfo fresh = new SignonProvider().reflashToken(byThird.getToken());
		assertEquals(0, fresh.getReply());
		assertNotEquals(byThird.getToken(), fresh.getToken());
		assertEquals("third-user", SignonProvider.hisense2third(fresh.getToken(), "wx").getThirdUserId());
		assertEquals(1, SignonProvider.hisense2third(byThird.getToken(), "wx").getReply());
		// An empty token gives null from both hisense2wasu and reflashToken, not an error reply.
		assertNull(SignonProvider.hisense2wasu("", "tv-1", "wasu-device"));
		assertNull(new SignonProvider().reflashToken(""));
	}
}
