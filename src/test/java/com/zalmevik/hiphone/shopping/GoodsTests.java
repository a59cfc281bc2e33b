package com.zalmevik.hiphone.shopping;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.GoodsGlideReset;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.hiphone.shopping.util.JXGLoginUtils;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hitv.hicloud.account.data.DatabaseUtil;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** What the goods, cart, personal and checkout tests share: the app, the shop server, signing on, waiting. */
public class GoodsTests {

	/** The shop's application as the manifest names it; Glide's one-time setup is undone before and after. */
	public static class App extends HiPhoneApplication {
		@Override
		public void onCreate() {
			GoodsGlideReset.reset();
			super.onCreate();
		}

		@Override
		public void onTerminate() {
			GoodsGlideReset.reset();
			super.onTerminate();
		}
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
		waitFor(() -> HiPhoneApplication.sApp.getmSignonInfo() != null
				&& JXGLoginUtils.getInstance().isLogined() == loggedIn);
	}

	public static void waitFor(Callable<Boolean> cond) throws Exception {
		AccountTests.waitFor(cond);
	}

	/** A temporary order of n of one good, committed as buy-now does; its temporary order number. */
	public static String tempOrder(long goodId, int n) throws Exception {
		final Object[] reply = new Object[1];
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.obj;
			}
		};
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
		HiPhoneShoppingHttpHandler.getInstance().commitOrder(h, 1, subs, 0);
		waitFor(() -> reply[0] != null);
		String sn = ((com.zalmevik.shopping.sdk.bean.CommitOrderReply) reply[0]).getOrderSn();
		assertTrue(sn, sn != null && !sn.isEmpty());
		return sn;
	}
}
