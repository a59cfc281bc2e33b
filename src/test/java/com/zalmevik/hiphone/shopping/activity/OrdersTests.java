package com.zalmevik.hiphone.shopping.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmevik.hiphone.shopping.HiPhoneApplication;
import com.zalmevik.hitv.hicloud.account.AccountTests;
import com.zalmevik.hiphone.shopping.dao.HiPhoneShoppingHttpHandler;
import com.zalmevik.shopping.sdk.bean.CommitOrderReply;
import com.zalmevik.shopping.sdk.bean.GoodAttr;
import com.zalmevik.shopping.sdk.bean.OrderedGood;
import com.zalmevik.shopping.sdk.bean.SubOrder;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.shopping.sdk.bean.SignonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

/** What the order, coupon and address screen tests share: the app, the shop server, waiting, views. */
public class OrdersTests {
	private static int users = 0;

	/** The shop server stand-in on a free port, with the JVM's HTTP pointed at it. */
	public static ShopServer startServer() throws Exception {
		ShopServer server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	public static void stopServer(ShopServer server) {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Signs a new shop user on (the shop server keeps one state per token); returns the token. */
	public static String signOn() {
		String token = "orders-test-" + (++users) + "-" + System.nanoTime();
		SignonReplyInfo reply = new SignonReplyInfo();
		reply.setToken(token);
		HiPhoneApplication.sApp.setmSignonInfo(new SignonInfo(reply, "tester"));
		return token;
	}

	/** Sends one request through the app's data layer and waits for the reply object. */
	public static Object call(Consumer<Handler> send) throws Exception {
		final List<Message> got = new ArrayList<Message>();
		send.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		});
		waitFor(() -> !got.isEmpty());
		return got.get(0).obj;
	}

	/** Orders one of each good (as the cart's settle does) and returns the formal order's sn. */
	public static String placeOrder(long... goodIds) throws Exception {
		List<OrderedGood> goods = new ArrayList<OrderedGood>();
		for (long id : goodIds) {
			OrderedGood g = new OrderedGood();
			g.setGoodId(id);
			g.setNumber(1);
			g.setGoodAttrs(new ArrayList<GoodAttr>());
			goods.add(g);
		}
		SubOrder sub = new SubOrder();
		sub.setOrderedGoods(goods);
		final List<SubOrder> subs = new ArrayList<SubOrder>();
		subs.add(sub);
		CommitOrderReply reply = (CommitOrderReply) call(h -> HiPhoneShoppingHttpHandler.getInstance().commitOrder(h, 1, subs, 0));
		// the temporary order "T<sn>" becomes the formal order <sn>
		return reply.getOrderSn().substring(1);
	}

	/** The rows of a list as its adapter makes them (footers left out). */
	public static List<View> rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < a.getCount() - lv.getFooterViewsCount(); i++) {
			out.add(a.getView(i, null, lv));
		}
		return out;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Runs the main looper (its clock too) until cond holds, letting the request threads work. */
	public static void waitFor(Callable<Boolean> cond) throws Exception {
		AccountTests.waitFor(cond);
	}

	public static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** The texts of the TextViews with this id under root, in layout order. */
	public static List<String> texts(View root, int id) {
		List<String> out = new ArrayList<String>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		if (v.getId() == id && v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}
}
