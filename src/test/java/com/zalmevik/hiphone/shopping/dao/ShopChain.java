package com.zalmevik.hiphone.shopping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.shopping.sdk.bean.CartGoodInfo;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.SignonInfo;
import com.zalmevik.shopping.sdk.bean.ThemeBaseReply;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/**
 * What the shop job tests share: the shop server stand-in reached through http.proxyHost/Port, a signed-on app,
 * and a call of a HiPhoneShoppingHttpHandler method that waits for the Message its Handler gets.
 */
public abstract class ShopChain {
	static final int WHAT = 42;

	ShopServer server;
	HiPhoneApplication app;
	final HiPhoneShoppingHttpHandler shop = HiPhoneShoppingHttpHandler.getInstance();

	interface Request {
		void send(Handler handler);
	}

	@Before
	public void startShop() throws Exception {
		server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		app = (HiPhoneApplication) RuntimeEnvironment.getApplication();
		SignonReplyInfo reply = new SignonReplyInfo();
		reply.setToken("token-of-tester");
		SignonInfo info = new SignonInfo(reply, "tester");
		info.setSignonFlag(0);
		app.setmSignonInfo(info);
	}

	@After
	public void stopShop() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Sends a request as a screen does and returns the reply bean its Handler receives. */
	<T> T call(Class<T> type, Request request) throws Exception {
		final Message[] got = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = Message.obtain(msg);
			}
		};
		request.send(handler);
		for (int i = 0; i < 1000 && got[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (got[0] == null) {
				Thread.sleep(10);
			}
		}
		assertNotNull("no reply", got[0]);
		assertEquals(WHAT, got[0].what);
		return type.cast(got[0].obj);
	}

	static <T extends ThemeBaseReply> T ok(T reply) {
		assertNull(reply.getErrorInfo());
		assertEquals(0, reply.getResultCode());
		return reply;
	}

	static void error(String code, ThemeBaseReply reply) {
		assertEquals(code, reply.getErrorInfo().getErrorCode());
		assertNotEquals(0, reply.getResultCode());
	}

	/** A field with no getter: a bean field the app sets but reads nowhere (these beans have setters only), or a screen's own. */
	public static Object field(Object bean, String name) throws Exception {
		for (Class<?> c = bean.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(bean);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	static GoodAttr attr(long goodAttrValueId) {
		GoodAttr a = new GoodAttr();
		a.setGoodAttrValueId(goodAttrValueId);
		return a;
	}

	/** A cart line as the screens post it (attribute values: goodId * 100 + value id). */
	static CartGoodInfo good(long goodId, int number, GoodAttr... attrs) {
		CartGoodInfo g = new CartGoodInfo();
		g.setGoodId(goodId);
		g.setNumber(number);
		g.setOprMode(1);
		if (attrs.length > 0) {
			g.setGoodAttrs(new ArrayList<GoodAttr>(Arrays.asList(attrs)));
		}
		return g;
	}

	static List<CartGoodInfo> goods(CartGoodInfo... g) {
		return new ArrayList<CartGoodInfo>(Arrays.asList(g));
	}
}
