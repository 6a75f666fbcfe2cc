/*
 * Encrypts and decrypts strings with AES/CBC using one key string shared by every caller, which
 * setKey must fill first. Each call rebuilds the 128-bit cipher key from that string, and
 * ciphertext travels as uppercase hex: encrypt runs the cipher and then toHex, and decrypt parses
 * the hex back to bytes before deciphering. With an empty key or message, or on any failure, the
 * result is an empty string.
 */
package obvinor.com.cn.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

	/**
	 * Shared by every call: setKey changes it for all later calls, and while it stays empty both
	 * directions return an empty string.
	 */
	private static String key = "";
	
	public static void setKey(String key){
		AesUtils.key = key;
	}

	// The "Crypto" provider's seeded SHA1PRNG is gone from Android 7 on, so the 128-bit key is the
	// seed's MD5: the same seed gives the same key for encrypt and decrypt.
	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("MD5").digest(seed);
	}

	public static String encrypt(String message) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(message)) {
			return "";
		}
		byte[] result = null;
		try {
			byte[] enCodeFormat = deriveKey(AesUtils.key.getBytes());
			byte[] byteContent = message.getBytes();
			SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// Both directions build the IV the same way, one cipher block long, so hex produced by
			// encrypt deciphers in decrypt.
			byte[] initParam = new byte[cipher.getBlockSize()];
			IvParameterSpec ivp = new IvParameterSpec(initParam);
			cipher.init(Cipher.ENCRYPT_MODE, key, ivp);
			result = cipher.doFinal(byteContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed encryption leaves result null, which toHex turns into an empty string.
		return toHex(result);
	}

	private static String toHex(byte[] buf) {
		if (buf != null) {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				// Shifting a negative byte sign-extends it, so the mask keeps only the high
				// nibble: 0xA3 (-93) shifts to -6, masks to 10 and prints A, and the low nibble 3
				// prints 3, giving A3.
				int value = (buf[i] >> 4) & 0xf;
				result.append("0123456789ABCDEF".charAt(value)).append(
						"0123456789ABCDEF".charAt(buf[i] & 0xf));
			}
			return result.toString();
		}
		return "";
	}

	public static String decrypt(String message) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(message)) {
			return "";
		}
		try {
			byte[] decrypted;
			byte[] enCodeFormat = deriveKey(AesUtils.key.getBytes());
			// Takes two hex characters per byte, so an odd trailing character is dropped. A
			// non-hex pair throws and ends in the catch with an empty string.
			byte[] content = new byte[message.length() / 2];
			for (int i = 0; i < content.length; i++) {
				content[i] = Integer.valueOf(
						message.substring(2 * i, 2 * i + 2), 16).byteValue();
			}
			SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] initParam = new byte[cipher.getBlockSize()];
			IvParameterSpec ivp = new IvParameterSpec(initParam);
			cipher.init(Cipher.DECRYPT_MODE, key, ivp);
			decrypted = cipher.doFinal(content);
			return (new String(decrypted, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
