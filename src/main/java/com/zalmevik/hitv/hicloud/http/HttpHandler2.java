/*
 * Sends HTTP GET and form POST requests through one shared DefaultHttpClient and returns the
 * response body as a string, or null on any failure. Each method follows the same path. An empty
 * URL returns null, and an empty charset becomes UTF-8. A status other than 200 aborts the
 * request, though the redirect variants also accept 303 and keep its Location value. The body is
 * read as text, unpacking gzip where the server used it, and is then optionally decrypted through
 * RsaCipher with the key loaded at class load. The POST methods sort their parameters and add a
 * "sign" field. The redirect methods replace the result with the Location value wrapped by
 * descriptorIndex.
 */
package com.zalmevik.hitv.hicloud.http;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Description: 公共http请求类 <br>
 */
public class HttpHandler2 {
	
    /**
     * Loaded once in the static block and used for every decryption below; the signing calls fetch
     * a key again through RsaCipher.getPublicKey() rather than reading this field.
     */
    private static PublicKey publicKey = null;
    /**
     * Shared by every request in this class and assigned only in the static block; the
     * CustomHttpClient.refreshHttpClient calls below never reassign this field.
     */
    private static DefaultHttpClient httpClient;
    
    static {
        // Both fields are filled at class load, before any static method here can run.
        httpClient = CustomHttpClient.getHttpClient();
        publicKey = RsaCipher.getPublicKey();
    }

	/**
	 * 
	 * Function: httpGet <br>
	 * Description:拼好了虚拟路径的for get请求 <br>
	 * 
	 * @param url 服务根路径 +请求参数串
	 * @param charset 文件编码方式 充默认为UTF-8
	 * @return String
	 */
	public static String httpGet(String url, String charset, boolean encrypt) {
		// A null or empty URL returns null without any network call; an empty charset falls back
		// to UTF-8 for decoding the body.
		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		SDKUtil.log("HttpHandler", "url is : " + url);
		HttpGet httpRequest = null;
		String result = null;
		try {

			// The request uses SDKUtil.formatUrl(url), while the log lines keep the unformatted
			// url.
			httpRequest = new HttpGet(SDKUtil.formatUrl(url));

			// 取得HttpResponse

			HttpResponse httpResponse = httpClient
					.execute(httpRequest);

			// Any status other than 200 aborts the request and returns null, so errors and
			// redirects never reach decryption in this method. Aborting drops the unread reply
			// instead of leaving it on the shared client.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				SDKUtil.log("HttpHandler", "request error ... ");
				if (httpRequest != null)
					httpRequest.abort();
				return result;
			}

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				result = EntityUtils.toString(entity, charset);
				SDKUtil.log("HttpHandler", "result==" + result);
			}
		} catch (Exception e) {
			// An exception from building, executing or reading aborts the request and is only
			// logged. result stays null unless the body had already been read.
			if (httpRequest != null)
				httpRequest.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
		}
		// Decryption runs only when it was asked for and a body was read. A decryption failure
		// turns the result into null rather than returning the raw text.
		if (encrypt && result != null) {
			// 解析数据
			try {

				result = RsaCipher.decrypt(result, publicKey);

			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}

		return result;
	}

	/**
	 * Behaves like httpGet(url, charset, encrypt) and differs only in how the body is read, which
	 * depends on format.
	 */
	public static String httpGetWithFormat(String url, String charset, boolean encrypt,String format) {
		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		SDKUtil.log("HttpHandler", "url is : " + url);
		HttpGet httpRequest = null;
		String result = null;
		try {

			httpRequest = new HttpGet(SDKUtil.formatUrl(url));

			// 取得HttpResponse

			HttpResponse httpResponse = httpClient
					.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				SDKUtil.log("HttpHandler", "request error ... ");
				if (httpRequest != null)
					httpRequest.abort();
				return result;
			}

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
            	// Comparing with "1".equals accepts a null format. "1" reads the raw content
            	// stream through SDKUtil.readStream, and any other value, null included, uses
            	// EntityUtils.toString.
            	if ("1".equals(format)) {
    				result = SDKUtil.readStream(entity.getContent(), charset);
				} else {
					result = EntityUtils.toString(entity, charset);
				}
				SDKUtil.log("HttpHandler", "result==" + result);
			}
		} catch (Exception e) {
			if (httpRequest != null)
				httpRequest.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
		}
		if (encrypt && result != null) {
			// 解析数据
			try {

				result = RsaCipher.decrypt(result, publicKey);

			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}

		return result;
	}


	/**
	 * get请求，处理303重定向，返回Location中的descriptor
	 */
    public static String httpGetRedirect(String url, String charset,
            boolean encrypt,int descriptorIndex) {
		// Treats both 200 and 303 as usable replies, unlike httpGet.
		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		SDKUtil.log("HttpHandler", "url is : " + url);
		HttpGet httpRequest = null;
		String result = null;
		String decriptor = null;
		try {
			httpRequest = new HttpGet(SDKUtil.formatUrl(url));
			// Offers gzip to the server; the reply is unpacked below only if its Content-Encoding
			// says gzip.
			httpRequest.addHeader("Accept-Encoding", "gzip");
			HttpResponse httpResponse = httpClient
					.execute(httpRequest);

			SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
							+ httpResponse.getStatusLine().getStatusCode());
			// 200 goes straight to reading the body. 303 stores the Location header as the
			// descriptor and calls refreshHttpClient(true). Any other code aborts and returns
			// null. A 303 without Location makes getLastHeader return null, so getValue throws,
			// and the catch leaves both result and descriptor null.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_SEE_OTHER) {
					SDKUtil.log("HttpHandler", "request error ... ");
					if (httpRequest != null)
						httpRequest.abort();
					return result;
				} else {
					Header headers = httpResponse.getLastHeader("Location");
					decriptor = headers.getValue();
					//刷新httpclient
					CustomHttpClient.refreshHttpClient(true);
				}
			}

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				// A gzip-encoded body is always decoded as "utf-8", whatever charset was passed; a
				// plain body uses charset.
				if (entity.getContentEncoding() != null
						&& entity.getContentEncoding().getValue() != null
						&& entity.getContentEncoding().getValue().contains("gzip")) {
					InputStream in = entity.getContent();
					result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
					SDKUtil.log("HttpHandler", "resultgzip=" + result);
				} else {
					result = EntityUtils.toString(entity, charset);
				}
				SDKUtil.log("HttpHandler", "result==" + result);
			}
			SDKUtil.log("HttpHandler", "result=" + result);

		} catch (Exception e) {
			if (httpRequest != null)
				httpRequest.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
		}

		// descriptorIndex picks the decryption: 0 uses decrypt and 1 uses decryptJson. Any other
		// value leaves the body as received, even when encrypt is true.
		if (encrypt && result != null) {
			// 解析数据
			try {
				if(descriptorIndex==0){
					result = RsaCipher.decrypt(result, publicKey);
				}else if(1==descriptorIndex){
					result = RsaCipher.decryptJson(result,publicKey);
				}
			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}
		// On a 303 the body read above is discarded and replaced by the Location value. For
		// example, Location "abc" gives "<descriptor>abc<descriptor>" for index 0, with the same
		// tag at both ends, and {"descriptor":"abc"} for index 1. Any other index keeps the body.
		if (decriptor != null) {
			if (descriptorIndex == 0) {
				result = "<descriptor>" + decriptor + "<descriptor>";
			}else if(1==descriptorIndex){
				result = "{\"descriptor\":\"" + decriptor + "\"}";
			}
			SDKUtil.log("HttpHandler", "result=" + result);
		}

		return result;

	}
    
    /**
     * get请求，处理303重定向，json格式使用另一种解密方式
     */
    public static String httpGetRedirectAlt(String url, String charset,
            boolean encrypt,int descriptorIndex) {
        // Identical to httpGetRedirect, including the refresh on 303, except that index 1 decrypts
        // with RsaCipher.decryptJsonAlt.
        if (TextUtils.isEmpty(url))
            return null;

        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        SDKUtil.log("HttpHandler", "url is : " + url);
        HttpGet httpRequest = null;
        String result = null;
        String decriptor = null;
        try {
            httpRequest = new HttpGet(SDKUtil.formatUrl(url));
            httpRequest.addHeader("Accept-Encoding", "gzip");
            HttpResponse httpResponse = httpClient
                    .execute(httpRequest);

            SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
                            + httpResponse.getStatusLine().getStatusCode());
            // Same 200/303/other handling as httpGetRedirect. A 303 without a Location header ends
            // in the catch with a null result.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_SEE_OTHER) {
                    SDKUtil.log("HttpHandler", "request error ... ");
                    if (httpRequest != null)
                        httpRequest.abort();
                    return result;
                } else {
                    Header headers = httpResponse.getLastHeader("Location");
                    decriptor = headers.getValue();
                    //刷新httpclient
                    CustomHttpClient.refreshHttpClient(true);
                }
            }

            HttpEntity entity = httpResponse.getEntity();

            if (entity != null) {
                if (entity.getContentEncoding() != null
                        && entity.getContentEncoding().getValue() != null
                        && entity.getContentEncoding().getValue().contains("gzip")) {
                    InputStream in = entity.getContent();
                    result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
                    SDKUtil.log("HttpHandler", "resultgzip=" + result);
                } else {
                    result = EntityUtils.toString(entity, charset);
                }
                SDKUtil.log("HttpHandler", "result==" + result);
            }
            SDKUtil.log("HttpHandler", "result=" + result);

        } catch (Exception e) {
            if (httpRequest != null)
                httpRequest.abort();
            SDKUtil.log("HttpHandler", "errorurl=" + url);
            SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
        }

        // Same rule as httpGetRedirect: nothing is decrypted unless encrypt is true, a body exists
        // and descriptorIndex is 0 or 1.
        if (encrypt && result != null) {
            // 解析数据
            try {
                if(descriptorIndex==0){
                    result = RsaCipher.decrypt(result, publicKey);
                }else if(1==descriptorIndex){
                    // This call is the only step that differs from httpGetRedirect.
                    result = RsaCipher.decryptJsonAlt(result,publicKey);
                }
            } catch (Exception e) {
                SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
                result = null;
            }
        }
        // A captured descriptor overrides the decrypted body exactly as in httpGetRedirect.
        if (decriptor != null) {
            if (descriptorIndex == 0) {
                result = "<descriptor>" + decriptor + "<descriptor>";
            }else if(1==descriptorIndex){
                result = "{\"descriptor\":\"" + decriptor + "\"}";
            }
            SDKUtil.log("HttpHandler", "result=" + result);
        }

        return result;

    }

	/**
	 * 
	 * Function: httpGet <br>
	 * Description: 拼好了虚拟路径的for get请求，并默认解释返回值 <br>
	 * 
	 * @param url
	 *            服务根路径 +请求参数串
	 * @param charset
	 *            文件编码方式 充默认为UTF-8
	 * @return String
	 */
	public static String httpGet(String url, String charset) {
		// Always decrypts with RsaCipher.decrypt and accepts only status 200.
		return httpGet(url, charset, true);
	}

	/**
	 * 
	 * Function: httpGet <br>
	 * Description: 拼好了虚拟路径的for get请求，常规方式访问 默认解释返回值 <br>
	 * 
	 * @param url
	 *            服务根路径 +请求参数串
	 * @param charset
	 *            文件编码方式 充默认为UTF-8
	 * @return String
	 */
	public static String httpGet(String url, String charset, int descriptorIndex) {
		// Goes through httpGetRedirect with encrypt forced true, so a 303 is accepted and
		// descriptorIndex picks both the decryptor and the descriptor wrapper.
		return httpGetRedirect(url, charset, true, descriptorIndex);
	}
	
	/**
	 * Uses httpGetRedirect too, never the Alt variant, so index 1 still decrypts with decryptJson.
	 */
	public static String httpGet(String url, String charset, int descriptorIndex, boolean alt) {
	    // When alt is false the client is refreshed with false before the request; when alt is
	    // true no refresh happens here.
	    if(!alt){
	        CustomHttpClient.refreshHttpClient(alt);
	    }
		return httpGetRedirect(url, charset, true, descriptorIndex);
	}

	/**
	 * Function: httpPost <br>
	 * Description: 拼好了虚拟路径的for post请求，常规方式访问 <br>
	 * 
	 * @param url
	 *            服务根路径 +请求参数串
	 * @param charset
	 *            文件编码方式 充默认为UTF-8
	 * @param params
	 *            请求参数串
	 * @param encrypt
	 *            是否解析返回值（服务器版默认加密传递）
	 * @return String
	 */
	public static String httpPost(String url, String charset,
			Map<String, String> params, boolean encrypt) {

		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		StringBuilder strBufUrlRet = new StringBuilder();
		
		strBufUrlRet.append(url).append("&");
		
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		// With null params the form is empty and no sign field is added or computed.
		if (null != params) {
			StringBuffer strBufArgs = new StringBuffer();
			List<String> afterSorting = new ArrayList<String>(params.keySet());
			// Sorting the keys makes the signed string depend only on the map's contents, not on
			// its iteration order. For {b=2, a=1, c=""} the keys run a, b, c.
			Collections.sort(afterSorting);
			String strTmp, strArgValue;
			for (int i = 0; i < afterSorting.size(); i++) {
				strTmp = afterSorting.get(i);
				strArgValue = params.get(strTmp);// 获取参数值
				// Null or empty values are left out of the signed string but still go into the
				// form. With the example above, the signed string is "a=1&b=2", while the form
				// carries a, b and c.
				if (!TextUtils.isEmpty(strArgValue)) {
					// No separator before the first included pair, so the string never starts with
					// "&".
					String separator = strBufArgs.length() == 0 ? "" : "&";
					strBufArgs.append(separator + strTmp + "=" + strArgValue);
				}
				formparams.add(new BasicNameValuePair(strTmp, strArgValue));
			}
			String str = null;
			// If signing throws, only a stack trace is printed, and the sign field is still added
			// with a null value.
			try {
				str = RsaCipher.sign(strBufArgs.toString(), RsaCipher.getPublicKey());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The sign field is added after the loop, so it is the last form field and is not part
			// of the string it signs.
			formparams.add(new BasicNameValuePair("sign", str));
			strBufArgs.append("&" + "sign" + "=" + str);
			SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
					+ strBufArgs.toString());
		}

		HttpPost httpReq = null;
		String result = null;
		try {

			// Unlike the GET methods, the URL is used as given, without SDKUtil.formatUrl; the
			// form fields are encoded in charset.
			httpReq = new HttpPost(url);

			httpReq.setEntity(new UrlEncodedFormEntity(formparams, charset));

			HttpResponse httpResponse = httpClient.execute(httpReq);
			SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
							+ httpResponse.getStatusLine().getStatusCode());
			// Non-200 aborts and returns null immediately, the same as the GET path.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				SDKUtil.log("HttpHandler", "request error ... ");
				if (httpReq != null)
					httpReq.abort();
				return null;
			}

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {

				result = EntityUtils.toString(entity, charset);

				SDKUtil.log("HttpHandler", "result==" + result);

			}

		} catch (Exception e) {

			// A failure while executing or reading is logged with the URL, and null is returned
			// unless a body was already read.
			if (httpReq != null)
				httpReq.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));

		}
		// Decrypts only when asked and a body exists; on failure the whole result becomes null.
		if (encrypt && result != null) {
			// 解析数据
			try {

				result = RsaCipher.decrypt(result, publicKey);

			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}

		return result;

	}

	/**
	 * Combines httpPost's sorted, signed form with httpGetWithFormat's switch on format for
	 * reading the body.
	 */
	public static String httpPostWithFormat(String url, String charset,
			Map<String, String> params, boolean encrypt,String format) {

		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		StringBuilder strBufUrlRet = new StringBuilder();
		
		strBufUrlRet.append(url).append("&");
		
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		if (null != params) {
			StringBuffer strBufArgs = new StringBuffer();
			List<String> afterSorting = new ArrayList<String>(params.keySet());
			Collections.sort(afterSorting);
			String strTmp, strArgValue;
			for (int i = 0; i < afterSorting.size(); i++) {
				strTmp = afterSorting.get(i);
				strArgValue = params.get(strTmp);// 获取参数值
				if (!TextUtils.isEmpty(strArgValue)) {
					String separator = strBufArgs.length() == 0 ? "" : "&";
					strBufArgs.append(separator + strTmp + "=" + strArgValue);
				}
				formparams.add(new BasicNameValuePair(strTmp, strArgValue));
			}
			String str = null;
			try {
				str = RsaCipher.sign(strBufArgs.toString(), RsaCipher.getPublicKey());
			} catch (Exception e) {
				e.printStackTrace();
			}
			formparams.add(new BasicNameValuePair("sign", str));
			strBufArgs.append("&" + "sign" + "=" + str);
			SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
					+ strBufArgs.toString());
		}
		SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
				+ strBufUrlRet.toString());
		HttpPost httpReq = null;
		String result = null;
		try {

			httpReq = new HttpPost(url);

			httpReq.setEntity(new UrlEncodedFormEntity(formparams, charset));

			HttpResponse httpResponse = httpClient.execute(httpReq);

			SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
							+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				SDKUtil.log("HttpHandler", "request error ... ");
				if (httpReq != null)
					httpReq.abort();
				return null;
			}

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {

            	// As in httpGetWithFormat, only the exact string "1" selects SDKUtil.readStream.
            	if ("1".equals(format)) {
    				result = SDKUtil.readStream(entity.getContent(), charset);
				} else {
					result = EntityUtils.toString(entity, charset);
				}
				SDKUtil.log("HttpHandler", "result==" + result);
			}

		} catch (Exception e) {
			if (httpReq != null)
				httpReq.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
		}
		if (encrypt && result != null) {
			// 解析数据
			try {

				result = RsaCipher.decrypt(result, publicKey);

			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}

		return result;

	}

	/**
	 * Builds the same signed form as httpPost but handles the reply like httpGetRedirect: gzip is
	 * accepted and 303 yields a descriptor.
	 */
	public static String httpPostRedirect(String url, String charset,
                                          Map<String, String> params, boolean encrypt,int descriptorIndex) {

		if (TextUtils.isEmpty(url))
			return null;

		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}
		StringBuilder strBufUrlRet = new StringBuilder();
		strBufUrlRet.append(url).append("&");
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		if (null != params) {
			StringBuffer strBufArgs = new StringBuffer();
			List<String> afterSorting = new ArrayList<String>(params.keySet());
			Collections.sort(afterSorting);
			String strTmp, strArgValue;
			for (int i = 0; i < afterSorting.size(); i++) {
				strTmp = afterSorting.get(i);
				strArgValue = params.get(strTmp);// 获取参数值
				if (!TextUtils.isEmpty(strArgValue)) {
					String separator = strBufArgs.length() == 0 ? "" : "&";
					strBufArgs.append(separator + strTmp + "=" + strArgValue);
				}
				formparams.add(new BasicNameValuePair(strTmp, strArgValue));
			}
			String str = null;
			try {
				str = RsaCipher.sign(strBufArgs.toString(), RsaCipher.getPublicKey());
			} catch (Exception e) {
				e.printStackTrace();
			}
			formparams.add(new BasicNameValuePair("sign", str));
			strBufArgs.append("&" + "sign" + "=" + str);
			SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
					+ strBufArgs.toString());
		}
		SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
				+ strBufUrlRet.toString());
		HttpPost httpReq = null;
		String result = null;
		String decriptor = null;
		try {
			httpReq = new HttpPost(url);
			httpReq.setEntity(new UrlEncodedFormEntity(formparams, charset));
			// Offers gzip to the server, so the gzip check below can apply to the POST reply.
			httpReq.addHeader("Accept-Encoding", "gzip");
			HttpResponse httpResponse = httpClient.execute(httpReq);

			SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
							+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_SEE_OTHER) {
					SDKUtil.log("HttpHandler", "request error ... ");
					if (httpReq != null)
						httpReq.abort();
					return null;
				} else {
					// Unlike the GET redirect methods, a 303 here does not call refreshHttpClient.
					// A missing Location header leads to the catch with a null result.
					Header headers = httpResponse.getLastHeader("Location");
					decriptor = headers.getValue();
				}
			}
			HttpEntity entity = httpResponse.getEntity();
			if (entity != null) {
				// A gzip body is decoded as "utf-8"; otherwise charset applies.
				if (entity.getContentEncoding() != null
						&& entity.getContentEncoding().getValue() != null
						&& entity.getContentEncoding().getValue().contains("gzip")) {
					InputStream in = entity.getContent();
					result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
					SDKUtil.log("HttpHandler", "resultgzip=" + result);
				} else {
					result = EntityUtils.toString(entity, charset);
				}
				SDKUtil.log("HttpHandler", "result=" + result);
			}
		} catch (Exception e) {
			if (httpReq != null)
				httpReq.abort();
			SDKUtil.log("HttpHandler", "errorurl=" + url);
			SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
		}

		if (encrypt && result != null) {
			// 解析数据
			try {
				// Index 0 uses decrypt, index 1 uses decryptJson, and other values skip
				// decryption.
				if(descriptorIndex==0){
					result = RsaCipher.decrypt(result, publicKey);
				}else if(1==descriptorIndex){
					result = RsaCipher.decryptJson(result, publicKey);
				}
			} catch (Exception e) {
				SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
				result = null;
			}
		}
		// On a 303 the descriptor wrapper replaces the body. Location "abc" with index 1 returns
		// {"descriptor":"abc"}.
		if (decriptor != null) {
			if (descriptorIndex == 0) {
				result = "<descriptor>" + decriptor + "<descriptor>";
			}else if(1==descriptorIndex){
				result = "{\"descriptor\":\"" + decriptor + "\"}";
			}
			SDKUtil.log("HttpHandler", "result=" + result);
		}

		return result;

	}

    /**
     * Same as httpPostRedirect, without a client refresh on 303, except that index 1 decrypts with
     * RsaCipher.decryptJsonAlt.
     */
    public static String httpPostRedirectAlt(String url, String charset,
            Map<String, String> params, boolean encrypt,int descriptorIndex) {

        if (TextUtils.isEmpty(url))
            return null;

        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        StringBuilder strBufUrlRet = new StringBuilder();
        strBufUrlRet.append(url).append("&");
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        if (null != params) {
            StringBuffer strBufArgs = new StringBuffer();
            List<String> afterSorting = new ArrayList<String>(params.keySet());
            Collections.sort(afterSorting);
            String strTmp, strArgValue;
            for (int i = 0; i < afterSorting.size(); i++) {
                strTmp = afterSorting.get(i);
                strArgValue = params.get(strTmp);// 获取参数值
                if (!TextUtils.isEmpty(strArgValue)) {
                    String separator = strBufArgs.length() == 0 ? "" : "&";
                    strBufArgs.append(separator + strTmp + "=" + strArgValue);
                }
                formparams.add(new BasicNameValuePair(strTmp, strArgValue));
            }
            String str = null;
            try {
                str = RsaCipher.sign(strBufArgs.toString(), RsaCipher.getPublicKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            formparams.add(new BasicNameValuePair("sign", str));
            strBufArgs.append("&" + "sign" + "=" + str);
            SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
                    + strBufArgs.toString());
        }
        SDKUtil.log("HttpHandler", "url is : " + url + "  postParameter:"
                + strBufUrlRet.toString());
        HttpPost httpReq = null;
        String result = null;
        String decriptor = null;
        try {
            httpReq = new HttpPost(url);
            httpReq.setEntity(new UrlEncodedFormEntity(formparams, charset));
            httpReq.addHeader("Accept-Encoding", "gzip");
            HttpResponse httpResponse = httpClient.execute(httpReq);

            SDKUtil.log("HttpHandler", "response.getStatusLine().getStatusCode()="
                            + httpResponse.getStatusLine().getStatusCode());
            // 200 reads the body, 303 also keeps the Location value, and any other code aborts and
            // returns null.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_SEE_OTHER) {
                    SDKUtil.log("HttpHandler", "request error ... ");
                    if (httpReq != null)
                        httpReq.abort();
                    return null;
                } else {
                    Header headers = httpResponse.getLastHeader("Location");
                    decriptor = headers.getValue();
                }
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                if (entity.getContentEncoding() != null
                        && entity.getContentEncoding().getValue() != null
                        && entity.getContentEncoding().getValue().contains("gzip")) {
                    InputStream in = entity.getContent();
                    result = SDKUtil.readStream(new GZIPInputStream(in), "utf-8");
                    SDKUtil.log("HttpHandler", "resultgzip=" + result);
                } else {
                    result = EntityUtils.toString(entity, charset);
                }
                SDKUtil.log("HttpHandler", "result=" + result);
            }
        } catch (Exception e) {
            if (httpReq != null)
                httpReq.abort();
            SDKUtil.log("HttpHandler", "errorurl=" + url);
            SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
        }

        if (encrypt && result != null) {
            // 解析数据
            try {
                if(descriptorIndex==0){
                    result = RsaCipher.decrypt(result, publicKey);
                }else if(1==descriptorIndex){
                    // This call is the only step that differs from httpPostRedirect.
                    result = RsaCipher.decryptJsonAlt(result, publicKey);
                }
            } catch (Exception e) {
                SDKUtil.log("HttpHandler", SDKUtil.getExceptionInfo(e));
                result = null;
            }
        }
        // The descriptor, when present, overrides the body in the same two formats as the other
        // redirect methods.
        if (decriptor != null) {
            if (descriptorIndex == 0) {
                result = "<descriptor>" + decriptor + "<descriptor>";
            }else if(1==descriptorIndex){
                result = "{\"descriptor\":\"" + decriptor + "\"}";
            }
            SDKUtil.log("HttpHandler", "result=" + result);
        }

        return result;

    }

	/**
	 * 
	 * Function: httpPost <br>
	 * Description: 拼好了虚拟路径的for post请求，默认解释服务器返回值 <br>
	 * 
	 * @param url
	 *            服务根路径 +请求参数串
	 * @param charset
	 *            文件编码方式 充默认为UTF-8
	 * @param params
	 *            请求参数串
	 * @return String
	 */
	public static String httpPost(String url, String charset,
			Map<String, String> params) {

		// Always decrypts the body and accepts only status 200.
		return httpPost(url, charset, params, true);

	}

	/**
	 * 
	 * Function: httpPost <br>
	 * Description: 拼好了虚拟路径的for post请求，默认解释服务器返回值 <br>
	 * 
	 * @param url
	 *            服务根路径 +请求参数串
	 * @param charset
	 *            文件编码方式 充默认为UTF-8
	 * @param params
	 *            请求参数串
	 * @return String
	 */
	public static String httpPost(String url, String charset,
			Map<String, String> params, int descriptorIndex) {

		// Goes through httpPostRedirect with encrypt forced true, so a 303 is accepted and
		// descriptorIndex picks the decryptor and wrapper.
		return httpPostRedirect(url, charset, params, true, descriptorIndex);

	}

}
