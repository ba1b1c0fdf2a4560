/*
 * RSA-encrypts a UTF-8 string with a public key given as hex and returns the ciphertext as
 * uppercase hex, or an empty string if any step fails.
 */
package com.dallanex.creditcard.android;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密：公钥为十六进制的X.509编码，密文以十六进制大写返回
 */
public class CryptoUtil {

	public static String encrypt(String plain, String hexPublicKey) {
		try {
			byte[] keyBytes = fromHex(hexPublicKey);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : encrypted) {
				// Masking with 0xff keeps negative bytes to two digits, e.g. -1 becomes FF.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private static byte[] fromHex(String hex) {
		// Two hex digits per byte, e.g. "3F" gives 0x3F; an odd trailing digit is dropped.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
