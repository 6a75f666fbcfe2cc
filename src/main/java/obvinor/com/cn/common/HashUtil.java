/*
 * Turns a string into a lowercase hex digest using a MessageDigest algorithm and charset named by
 * the caller, and returns the input unchanged when either one is unavailable.
 */
package obvinor.com.cn.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    public static HashUtil instance;

    /**
     * 计算摘要并转为十六进制字符串
     * @param data 原始字符串
     * @param encryptAlgorithm 摘要算法
     * @param charset 字符集
     * @return 十六进制摘要；算法或字符集不可用时返回原字符串，data 为 null 时返回 null
     */
    public static String hash(String data, String encryptAlgorithm, String charset) {
        byte[] bytes;
        String dataString = data;
        if (data != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(encryptAlgorithm);
                messageDigest.reset();
                // The bytes come from the given charset, so the same text hashed under different
                // charsets gives different digests.
                messageDigest.update(data.getBytes(charset));
                bytes = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                return dataString;
            } catch (UnsupportedEncodingException e) {
                return dataString;
            }
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked to 0–255 and padded to two hex digits, so byte 0x0A gives "0a"
            // and byte -1 gives "ff"; the output is always twice as long as the digest.
            for (int i = 0; i < bytes.length; i++) {
                if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(0xFF & bytes[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & bytes[i]));
                }
            }
            dataString = hexString.toString();
        } else {
            dataString = null;
        }
        return dataString;
    }

}
