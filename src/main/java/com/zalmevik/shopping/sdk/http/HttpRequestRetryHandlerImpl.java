/*
 * Decides whether Apache HttpClient should resend a request after an IOException, and gives up
 * once executionCount exceeds 3. The checks run in order, so the specific exception types are
 * settled before the general IOException rule. A dropped response or a connect timeout is retried
 * even for a request with a body, while an SSL handshake failure never is.
 */
package com.zalmevik.shopping.sdk.http;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class HttpRequestRetryHandlerImpl implements HttpRequestRetryHandler {
	public boolean retryRequest(IOException exception, int executionCount,	HttpContext context) {
		// 设置恢复策略，在发生异常时候将自动重试3次
		if (executionCount > 3) {
			// 如果超过最大重试次数,那么就不要继续了
			return false;
		}

		if (exception instanceof NoHttpResponseException) {
			// 如果服务器丢掉了连接,那么就重试
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			// 不要重试SSL握手异常
			return false;
		}
		if (exception instanceof ConnectTimeoutException){
			//重试连接超时异常
			return true;
		}
		
		// Any other IOException is retried only when the current request carries no entity, e.g. a
		// GET rather than a POST.
		if (exception instanceof IOException) {
			return !(context.getAttribute(ExecutionContext.HTTP_REQUEST) instanceof HttpEntityEnclosingRequest);
		}
		
		if (exception instanceof SocketException) {
			return true;
		}

		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		// 如果请求被认为是幂等的,那么就重试
		if (idempotent) {
			return true;
		}

		return true;
	}
}
