/*
 * Hashes a byte array with MD5 and returns 32 lowercase hex digits, or an empty string if MD5 is
 * unavailable.
 */
package obvinor.com.cn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static String md5Hex(byte[] bts) {

		try {

			MessageDigest md = MessageDigest.getInstance("MD5");

			md.update(bts);
			
			byte[] byteData = md.digest();
			
			StringBuffer hexString = new StringBuffer("");
			
			int len = byteData.length;
			for (int i = 0; i < len; i++) {
				// Signed bytes are shifted into 0..255 and padded to two digits: -1 becomes "ff",
				// 10 becomes "0a".
				int val = byteData[i];
				if (val < 0)
					val = 256 + val;
				if (val < 16)
					hexString.append("0");
				hexString.append(Integer.toHexString(val));
			}

			String md5Str = hexString.toString();
			
			return md5Str;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}
}
