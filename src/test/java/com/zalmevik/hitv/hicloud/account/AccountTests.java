package com.zalmevik.hitv.hicloud.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.account.common.SignonInfo;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.account.global.SignonCall;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** What the account tests share: the module started as the shop starts it, accounts, waiting. */
public class AccountTests {
	public static int phones = 0;

	/** The module as JXGLoginUtils.init starts it (a no-op when the application already did). */
	public static void start() {
		Application app = RuntimeEnvironment.getApplication();
		AccountApplication.getInstance(app, DeviceConfig.getDeviceId(app), "account.service.example", "YOUR_APP_ID",
				"YOUR_APP_SECRET", "0");
	}

	/** A new phone number, registered with password on another device. */
	public static String register(String password) {
		String mobile = "139" + String.format("%08d", ++phones);
		String token = new SignonCall("k", "s", "", "").signon().getToken();
		Global.getAccountService().sendMobileAuthCode(token, mobile);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("mobilephone", mobile);
		p.put("authCode", HiCloudAccountService.lastAuthCode(mobile));
		p.put("password", password);
		p.put("deviceId", "another-device");
		Global.getAccountService().mobileAuthCodeRegist(p);
		return mobile;
	}

	/** Registers an account and signs it on on this device, as the login screen leaves it. */
	public static SignonInfo signedOn(String password) {
		SignonInfo info = new SignonCall("k", "s", register(password), password).signon();
		info.setSignonFlag(0);
		Global.setSignonInfo(info);
		return info;
	}

	/** Runs the main looper (its clock too) until cond holds, letting background threads work. */
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}
}
