/*
 * Checks HttpHandler2.httpPost against a local HttpServer that plays the server side of its signed
 * form posts. A fresh RSA pair is made on each run. Its public half goes to RsaCipher through a
 * system property. The handler checks each request's sign with the private half and answers with
 * REPLY, encrypted in blocks with that private key. httpPost is expected to return the decrypted
 * text. It should return null when the reply cannot be opened, or when the server refuses the sign
 * with 403.
 */
package com.zalmevik.hitv.hicloud.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpHandler2Test {

	/**
	 * REPLY is 27 + 4 × 40 + 15 = 202 bytes. The handler's 100-byte chunks turn it into three RSA
	 * blocks, so httpPost must join several decrypted blocks.
	 */
	private static final String REPLY = "<reply><code>0</code><text>" + "a long reply that needs two RSA blocks. ".repeat(4)
			+ "</text></reply>";

	@Test
	public void postsSignedFormsAndOpensTheServersReply() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// With a 1024-bit key, each PKCS#1 block is 128 bytes and carries at most 117 bytes of
		// data, so the 100-byte chunks fit.
		generator.initialize(1024);
		KeyPair server = generator.generateKeyPair();
		System.setProperty(RsaCipher.PUBLIC_KEY_PROPERTY,
				Base64.encodeToString(server.getPublic().getEncoded(), Base64.NO_WRAP));

		// Port 0 lets the system choose a free port, which is read back through getAddress to
		// build the base URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/signed", exchange -> reply(exchange, server, true));
		http.createContext("/plain", exchange -> reply(exchange, server, false));
		http.start();
		try {
			String base = "http://127.0.0.1:" + http.getAddress().getPort();
			Map<String, String> params = new HashMap<String, String>();
			params.put("loginName", "user");
			params.put("deviceId", "d1");
			// An empty nickName is posted, but the handler leaves empty values out of the text it
			// checks the sign against.
			params.put("nickName", "");
			assertEquals(REPLY, HttpHandler2.httpPost(base + "/signed", null, params));
			params.put("deviceId", "d2");
			// The overload with a charset and a boolean is also tried; deviceId is changed so this
			// request carries a different sign.
			assertEquals(REPLY, HttpHandler2.httpPost(base + "/signed", "UTF-8", params, true));
			// A reply the key does not open, and a refused sign, both give null.
			assertNull(HttpHandler2.httpPost(base + "/plain", null, params));
			// The test expects null once params carries its own sign value, which the handler's
			// check must reject with 403.
			params.put("sign", "forged");
			assertNull(HttpHandler2.httpPost(base + "/signed", null, params));
		} finally {
			http.stop(0);
		}
	}

	/** Checks the sign over the sorted non-empty fields, then answers with the private key. */
	private static void reply(HttpExchange exchange, KeyPair server, boolean encrypt) {
		try {
			// A TreeMap keeps the fields sorted by key, so the signed text is rebuilt in a fixed
			// order whatever order the form arrived in.
			Map<String, String> form = new TreeMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				// Splitting with limit 2 keeps any '=' inside a value; a pair with no '=' is
				// stored with an empty value.
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			// The sign is taken out before the text is rebuilt, so it is never part of what it
			// signs.
			String sign = form.remove("sign");
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> e : form.entrySet()) {
				if (!e.getValue().isEmpty()) {
					// For loginName=user, deviceId=d1 and an empty nickName, the text is
					// "deviceId=d1&loginName=user".
					text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
				}
			}
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, server.getPrivate());
			// The sign arrives as Base64 of an RSA block; decrypting it with the private key
			// should give the MD5 hex string the client computed.
			String signed = new String(cipher.doFinal(Base64.decode(sign, Base64.DEFAULT)), StandardCharsets.UTF_8);
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			// %032x on the unsigned BigInteger gives 32 lowercase hex digits and keeps any leading
			// zeros.
			if (!signed.equals(String.format("%032x", new BigInteger(1, md5)))) {
				throw new IllegalArgumentException(signed);
			}
			// The reply is encrypted with the private key, so only the public key placed in the
			// system property can open it.
			cipher.init(Cipher.ENCRYPT_MODE, server.getPrivate());
			byte[] plain = REPLY.getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// For 202 bytes, the chunks are 0–99, 100–199 and 200–201. Each becomes one 128-byte
			// block, and the blocks are written one after another.
			for (int at = 0; at < plain.length; at += 100) {
				out.write(cipher.doFinal(plain, at, Math.min(100, plain.length - at)));
			}
			byte[] answer = (encrypt ? Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP) : REPLY)
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
		} catch (Exception e) {
			try {
				// Any failure, such as a missing sign, bad Base64, a decrypt error or a mismatch,
				// ends in 403 with no body (-1).
				exchange.sendResponseHeaders(403, -1);
			} catch (Exception ignored) {
			}
		}
		// The exchange is closed on both the success and the failure path.
		exchange.close();
	}
}
