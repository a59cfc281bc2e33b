/*
 * Checks the shop's account handling in JXGLoginUtils against a local ShopServer. At first the
 * sign-on is anonymous and its token is stored on the application. After the login broadcast, a
 * logged-in token with the customer's name replaces it. The customer info for the account header
 * is null before login and fetched after it. The header keeps its info until a NewProfileAction
 * broadcast makes it read the info again.
 */
package com.zalmevik.hiphone.shopping.util;

import static com.zalmevik.hitv.hicloud.account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.global.Global;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.shopping.sdk.bean.SignonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import shopserver.ShopServer;

/** The shop's side of the account: HiPhoneApplication starts JXGLoginUtils, as on the phone. */
@RunWith(RobolectricTestRunner.class)
public class JXGLoginUtilsTest {
	/**
	 * The shop server, started on a fresh port for each test and stopped after it.
	 */
	private ShopServer server;
	private Application app;
	private JXGLoginUtils jxg;
	/**
	 * header and called are written by the getCustomerInfo callback and read by header().
	 */
	private CustomerInfo header;
	private boolean called;

	@Before
	public void setUp() throws Exception {
		server = ShopServer.start(0);
		// The JVM-wide proxy properties send the HTTP requests to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		app = RuntimeEnvironment.getApplication();
		jxg = JXGLoginUtils.getInstance();
		jxg.setTokenExpireTimeIsZero(); // a fresh start in this JVM
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Logs in as the login screen does: signs on on this device and announces the new customer. */
	private String logIn() throws Exception {
		// Signs on to the account service first; the returned name is the mobile number that the
		// broadcast announces.
		String mobile = AccountTests.signedOn("secret1").getName();
		app.sendBroadcast(new Intent(JXGLoginUtils.AccountActionNEWCUSTOMER).putExtra("Name", mobile));
		// The login is handled asynchronously, so the test waits for isLogined.
		waitFor(jxg::isLogined);
		return mobile;
	}

	private CustomerInfo header() throws Exception {
		// Reset before each request so that waitFor waits for this call's callback and not for an
		// earlier one.
		called = false;
		jxg.getCustomerInfo(c -> {
			header = c;
			called = true;
		});
		waitFor(() -> called);
		return header;
	}

	@Test
	public void signOnAtStartAnonymousThenTheLoggedInUser() throws Exception {
		// Before any login, the sign-on is anonymous and still carries a non-empty token.
		SignonInfo anonymous = jxg.getSignOnInfo(app);
		assertEquals(JXGLoginUtils.LOGIN_STATUS_ANONYMOUS, anonymous.getSignonFlag());
		assertTrue(anonymous.getToken().length() > 0);
		assertEquals(anonymous.getToken(), HiPhoneApplication.sApp.getmSignonInfo().getToken());
		assertFalse(jxg.isLogined());
		assertEquals(anonymous.getToken(), jxg.getSignOnInfo(app).getToken()); // kept while it lives

		String mobile = logIn();
		SignonInfo user = jxg.getSignOnInfo(app);
		assertEquals(JXGLoginUtils.LOGIN_STATUS_LOGINED, user.getSignonFlag());
		assertEquals(mobile, user.getName());
		// A login brings a new token that differs from the anonymous one, and the application's
		// stored sign-on follows it.
		assertNotEquals(anonymous.getToken(), user.getToken());
		assertEquals(user.getToken(), HiPhoneApplication.sApp.getmSignonInfo().getToken());
		// The login also sends the AccountRefreshAccountInfo broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> JXGLoginUtils.AccountRefreshAccountInfo.equals(i.getAction())));
	}

	@Test
	public void customerInfoForTheAccountHeader() throws Exception {
		jxg.getSignOnInfo(app);
		assertNull(header()); // not logged in

		logIn();
		HashMap<String, String> nick = new HashMap<String, String>();
		// The nickname is changed on the account service with the current account token.
		nick.put("accessToken", Global.getToken());
		nick.put("idType", "1");
		nick.put("nickName", "Shopper");
		Global.getAccountService().updateCustomerInfo(nick);
		assertEquals("Shopper", header().getNickName());

		// a new profile picture drops the kept info, so the header reads it again
		nick.put("nickName", "Shopper2");
		Global.getAccountService().updateCustomerInfo(nick);
		// The header still shows "Shopper" because the info read earlier is kept.
		assertEquals("Shopper", header().getNickName());
		app.sendBroadcast(new Intent(JXGLoginUtils.NewProfileAction));
		// Idles the main looper so the receiver for the broadcast runs before the next read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Shopper2", header().getNickName());
	}
}
