package com.zalmevik.hiphone.shopping;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.EcommerceListReply;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrder;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

/** What the goods, cart, personal and checkout tests share: the app, the shop server, signing on, waiting. */
public abstract class GoodsTests {
	protected ShopServer server;

	@Before
	public void startShopServer() throws Exception {
		server = startServer();
	}

	@After
	public void stopShopServer() {
		server.stop();
	}

	/** The shop server stand-in on a free port, with the JVM's HTTP pointed at it. */
	public static ShopServer startServer() throws Exception {
		ShopServer server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/**
	 * Signs on as the app does after an account change: logged in with a new account (saved as the last
	 * login, as the login screen leaves it) or anonymously.
	 */
	public static void signOn(boolean loggedIn) throws Exception {
		if (loggedIn) {
			String mobile = AccountTests.register("pass1234");
			DatabaseUtil.getConnection(HiPhoneApplication.sApp).insertLogin(mobile, "pass1234");
		}
		HiPhoneApplication.sApp.sendBroadcast(new Intent(JXGLoginUtils.AccountActionLOGOUT));
		HiPhoneApplication app = HiPhoneApplication.sApp;
		waitFor(() -> app.mHiTVShoppingServiceManager != null && JXGLoginUtils.getInstance().isLogined() == loggedIn
				&& (app.getmSignonInfo().getSignonFlag() == 0) == loggedIn);
	}

	public static void waitFor(Callable<Boolean> cond) throws Exception {
		AccountTests.waitFor(cond);
	}

	/** Sends one request through HiPhoneShoppingHttpHandler and waits for its reply. */
	public static Object request(Consumer<Handler> send) throws Exception {
		final Object[] reply = new Object[2];
		send.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.obj;
				reply[1] = Boolean.TRUE;
			}
		});
		waitFor(() -> reply[1] != null);
		assertNotNull("no reply", reply[0]);
		return reply[0];
	}

	/** The shops' list kept application-wide, as MainActivity keeps it. */
	public static void loadEcommerces() throws Exception {
		EcommerceListReply r = (EcommerceListReply) request(h -> HiPhoneShoppingHttpHandler.getInstance()
				.getEcommerceList(h, 1));
		HiPhoneApplication.sApp.setmEcommerces(r.geteCommerceInfos());
	}

	/** A temporary order of n of one good, committed as buy-now does; its temporary order number. */
	public static String tempOrder(long goodId, int n) throws Exception {
		OrderedGood good = new OrderedGood();
		good.setGoodId(goodId);
		good.setNumber(n);
		List<OrderedGood> goods = new ArrayList<OrderedGood>();
		goods.add(good);
		SubOrder sub = new SubOrder();
		sub.setProviderId(1);
		sub.setOrderedGoods(goods);
		List<SubOrder> subs = new ArrayList<SubOrder>();
		subs.add(sub);
		CommitOrderReply reply = (CommitOrderReply) request(h -> HiPhoneShoppingHttpHandler.getInstance()
				.commitOrder(h, 1, subs, 0));
		String sn = reply.getOrderSn();
		assertTrue(sn, sn != null && !sn.isEmpty());
		return sn;
	}
}
