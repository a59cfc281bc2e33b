package com.zalmevik.hitv.hicloud.http;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the cloud protocol. The server sends a reply as Base64 of RSA blocks made with its
 * private key, which the public key opens; a request carries "sign", the MD5 of its sorted
 * parameters (as hex) encrypted with the public key. The public key is the server's: it is
 * read from the system property hicloud.rsa.publicKey (Base64 of the X.509 encoded key).
 */
public class RsaCipher {

	public static final String PUBLIC_KEY_PROPERTY = "hicloud.rsa.publicKey";
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/** The configured public key, or null when the setting is absent or unreadable. */
	public static PublicKey getPublicKey() {
		String encoded = System.getProperty(PUBLIC_KEY_PROPERTY);
		if (TextUtils.isEmpty(encoded)) {
			return null;
		}
		try {
			byte[] der = Base64.decode(encoded.trim(), Base64.DEFAULT);
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
		} catch (Exception e) {
			return null;
		}
	}

	/** Opens a reply: Base64 of one or more RSA blocks, concatenated; the text is UTF-8. */
	public static String decrypt(String data, PublicKey publicKey) throws Exception {
		return decryptBytes(Base64.decode(data.trim(), Base64.DEFAULT), publicKey);
	}

	/** A JSON reply comes as one JSON string literal holding the cipher text of decrypt. */
	public static String decryptJson(String data, PublicKey publicKey) throws Exception {
		String text = data.trim();
		if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
			text = text.substring(1, text.length() - 1).replace("\\/", "/").replace("\\n", "");
		}
		return decrypt(text, publicKey);
	}

	/** The other JSON form: the cipher text in the URL-safe Base64 alphabet. */
	public static String decryptJsonAlt(String data, PublicKey publicKey) throws Exception {
		return decryptBytes(Base64.decode(data.trim(), Base64.URL_SAFE), publicKey);
	}

	/** Base64 of the public-key encryption of the hex MD5 of content. */
	public static String sign(String content, Key key) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] digest = md5.digest(content.getBytes(StandardCharsets.UTF_8));
		String hex = String.format("%032x", new BigInteger(1, digest));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeToString(cipher.doFinal(hex.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	private static String decryptBytes(byte[] data, PublicKey publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		int block = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += block) {
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
