package com.zalmevik.shopping.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Field encryption of the shop protocol: the payment platform URL in the uploadpayinfo reply comes
 * AES encrypted (ECB, PKCS5 padding, 128-bit key) and Base64 encoded. The real server's key is not
 * known here; this one is shared with the shop server stand-in (stubs/shopserver).
 */
public class EncryptUtils {
	private static final String KEY = "ShopPayInfo2016!";

	/** The decrypted text, or null when the value is empty or cannot be decrypted. */
	public static String AESDecrypt(String value) {
		if (SDKUtil.isEmpty(value)) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
