/*
 * Encrypts text with DESede and hex-encodes the ciphertext, and reverses both steps to decrypt.
 * The constructor builds a key from a fixed byte string and initialises one encrypt cipher and one
 * decrypt cipher, which every call on the instance shares. If that setup throws, the error is only
 * logged and the ciphers stay null, so later encrypt or decrypt calls fail inside their own try
 * blocks and return null. Encryption converts text with the platform default charset, while
 * decrypt takes the charset from its caller.
 */
package com.autonavi.aps.amapapi;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class DesEncryptor {

	private String algorithm = "DESede";
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	public DesEncryptor() {
		try {
			SecureRandom sr = new SecureRandom();
			byte[] key = "REPLACE_WITH_24_BYTE_KEY".getBytes();  // 24 bytes
			DESedeKeySpec deskey = new DESedeKeySpec(key);
			SecretKey securekey = SecretKeyFactory.getInstance(algorithm).generateSecret(deskey);

			this.encryptCipher = Cipher.getInstance(this.algorithm);
			this.encryptCipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

			this.decryptCipher = Cipher.getInstance(this.algorithm);
			this.decryptCipher.init(Cipher.DECRYPT_MODE, securekey, sr);
		} catch (Exception e) {
			Utils.printE(e);
		}
	}

	private static String toHex(byte[] src) {
        StringBuilder builder = new StringBuilder();
        for (byte b : src) {
            // Masking with 0xFF maps each signed byte to 0..255, and one-digit results are
            // zero-padded, e.g. byte 10 gives "a" then "0a", and byte -1 gives "ff".
            String piece = Integer.toHexString(0xFF & b);
            if (piece.length() == 1)
                builder.append(String.format("0%s", piece));
            else
                builder.append(piece);
        }

        return builder.toString();
    }

	private static byte[] fromHex(String text) {
        byte[] bytes = null;

		try {
	        // Null, empty or odd-length input returns null, since every byte needs exactly two hex
	        // digits.
	        if (text == null || text.length() == 0 || text.length() % 2 == 1)
	            return bytes;

	        bytes = new byte[text.length() / 2];
	        StringBuilder builder = new StringBuilder();
	        for (int i = 0; i < text.length(); i += 2) {
	            builder.delete(0, builder.length());
	            builder.append("0X");
	            builder.append(text.substring(i, i + 2));

	            // Each pair is prefixed with "0X" so Integer.decode reads it as hex, e.g. "ff"
	            // becomes 255 and the cast turns it into byte -1. A non-hex pair throws; that is
	            // logged, and the array is returned with the remaining entries still 0.
	            bytes[i / 2] = (byte)Integer.decode(builder.toString()).intValue();
	        }
		} catch (Exception e) {
			Utils.printE(e);
		}

        return bytes;
	}

	public final String encrypt(String text) {
		String encrypted = null;

		// Null or empty input comes back unchanged rather than encrypted, unlike decrypt, which
		// returns null for it.
		if (text == null || text.length() == 0)
			return text;

		try {
			byte[] bytes = encryptCipher.doFinal(text.getBytes());
			encrypted = toHex(bytes);
		} catch (Exception e) {
			Utils.printE(e);
		}

		return encrypted;
	}

	public final void encryptInPlace(StringBuilder text) {
		if (text == null || text.length() == 0)
			return;

		try {
			byte[] bytes = text.toString().getBytes();
			// The builder is emptied before doFinal runs, so if encryption throws, the caller is
			// left with an empty builder.
			text.delete(0, text.length());
			byte[] encrypted = encryptCipher.doFinal(bytes);
			String hex = toHex(encrypted);
			text.append(hex);
		} catch (Exception e) {
			Utils.printE(e);
		}
	}

	public final String decrypt(String text, String encoding) {
		String decrypted = null;

		if (text == null || text.length() == 0)
			return null;

		try {
			byte[] bytes = fromHex(text);
			// Any failure in hex decoding, decryption or charset conversion is logged and leaves
			// the result null.
			byte[] plainBytes = decryptCipher.doFinal(bytes);
			decrypted = new String(plainBytes, encoding);
		} catch (Exception e) {
			Utils.printE(e);
		}

		return decrypted;
	}
}
