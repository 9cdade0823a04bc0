/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, taking the
 * string's bytes in the platform default charset.
 */
package app.updater;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 工具类
 */
public class Md5Util {
    /**
     * 生成md5码
     *
     * @param info
     * @return md5码
     */
    public static String md5(String info) {
        // Null and empty input both give an empty string, and so does a missing MD5 provider.
        if (info == null || info.length() == 0) {
            return "";
        }

        String encrypt = "";
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest complete = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            complete.update(info.getBytes());
            // 获得摘要字节
            byte[] bytesSecret = complete.digest();
            for (byte b : bytesSecret) {
                // Masking with 0xFF maps a negative byte to 0–255, so -1 becomes ff; single digits
                // are padded, so 0x0A becomes 0a.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                encrypt += str;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encrypt.toLowerCase();
    }
}
