package com.zalmevik.hitv.hicloud.http;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.util.concurrent.TimeUnit;

/**
 * The client HttpHandler2 sends every request with: pooled connections for several threads,
 * and redirects left to the caller, which reads a 303 Location itself.
 */
public class CustomHttpClient {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int SO_TIMEOUT = 15000;
	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			manager.setMaxTotal(20);
			manager.setDefaultMaxPerRoute(10);
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			params.setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}

	/**
	 * Drops the pooled connections that are idle, so the next request connects anew; with
	 * clearCookies the session cookies go too.
	 */
	public static synchronized void refreshHttpClient(boolean clearCookies) {
		DefaultHttpClient client = getHttpClient();
		client.getConnectionManager().closeExpiredConnections();
		client.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		if (clearCookies) {
			client.getCookieStore().clear();
		}
	}
}
