/*
 * Sends one keywords request through the app's full request chain to a local ShopServer. It checks
 * that the reply reaches the caller's Handler as a Message that carries the caller's what and a
 * parsed KeyWordReply. The second half stops the server and checks the failure reply that comes
 * back through the same path.
 */
package com.zalmevik.hiphone.shopping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.shopping.sdk.bean.KeyWordReply;
import com.zalmevik.shopping.sdk.bean.KeywordsInfo;
import com.zalmevik.shopping.sdk.bean.SignonInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * One request along the whole chain: HiPhoneShoppingHttpHandler → task → service manager → dao →
 * HiShopServiceImpl → HttpHandler → the shop server stand-in, and the parsed reply back to the
 * caller's Handler as Message(what, reply).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRequestChainTest {
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		// The port is read back with getPort, because the proxy settings below need it.
		server = ShopServer.start(0);
		// The JVM-wide HTTP proxy properties route the app's plain HTTP requests to the local
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopServer() {
		// The proxy properties are cleared so that later tests in the same JVM do not inherit
		// them.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private static Message request(final int what) throws InterruptedException {
		// Collects the messages the Handler receives; exactly one is expected.
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The Message is copied because the looper recycles the original after
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		HiPhoneShoppingHttpHandler.getInstance().getKeywords(handler, what);
		// The reply comes back asynchronously. The loop waits up to 200 × 25 ms = 5 s and idles
		// the main looper each time so that posted messages are delivered.
		for (int i = 0; i < 200 && got.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one reply means the request was answered once and not repeated.
		assertEquals(1, got.size());
		return got.get(0);
	}

	@Test
	public void keywordsRequestComesBackToTheHandlerAsTheParsedReply() throws Exception {
		HiPhoneApplication app = HiPhoneApplication.sApp;
		SignonReplyInfo signon = new SignonReplyInfo();
		signon.setToken("chain-test-token");
		// Stores a sign-on carrying a token on the application before the request is sent.
		app.setmSignonInfo(new SignonInfo(signon, "tester"));

		Message msg = request(1000);
		// The reply carries the same what that was passed in, 1000.
		assertEquals(1000, msg.what);
		KeyWordReply reply = (KeyWordReply) msg.obj;
		// A resultCode of 0 with no error info marks a successful reply.
		assertEquals(0, reply.getResultCode());
		assertNull(reply.getErrorInfo());
		List<String> words = new ArrayList<String>();
		for (KeywordsInfo k : reply.getKeywords()) {
			words.add(k.getKeyword());
		}
		assertFalse(words.isEmpty());
		assertTrue(words.contains("phone"));

		// a server that does not answer gives the manager's local error "-11", which is no success
		server.stop();
		// A different what, 1001, ties this reply to the second request.
		KeyWordReply failed = (KeyWordReply) request(1001).obj;
		assertEquals("-11", failed.getErrorInfo().getErrorCode());
		// The error name is the app's default_network_error string, read from its resources.
		assertEquals(app.getString(com.zalmevik.hiphone.shopping.R.string.default_network_error),
				failed.getErrorInfo().getErrorName());
		assertNotEquals(0, failed.getResultCode());
	}
}
