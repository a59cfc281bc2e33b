/*
 * Builds one Apache DefaultHttpClient lazily on a pooled connection manager and hands that same
 * instance to every caller; the synchronized getter keeps two threads from building two clients.
 */
package com.zalmevik.hitv.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The HTTP client shared by the download threads: one pool of connections, used by several
 * threads at once.
 */
public class HttpClientPool {

	private static final int CONNECT_TIMEOUT = 10000;
	/**
	 * A read may wait 20 s for data, twice the 10 s allowed for connecting.
	 */
	private static final int SO_TIMEOUT = 20000;
	private static DefaultHttpClient multiHttpClient;

	public static synchronized DefaultHttpClient getMultiHttpClient() {
		if (multiHttpClient == null) {
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			// At most 32 open connections in all and 16 to any one route, so two hosts can each
			// use half the pool at once.
			manager.setMaxTotal(32);
			manager.setDefaultMaxPerRoute(16);
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			multiHttpClient = new DefaultHttpClient(manager, params);
		}
		return multiHttpClient;
	}
}
