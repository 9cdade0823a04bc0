/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, with the ciphertext
 * carried as Base64 on a single line. Both methods build the same key from KEY and the same IV
 * from OFFSET. KEY is computed once, when the class first loads, from the version name of the app
 * context. Text therefore round-trips only between builds that share the same version name.
 */
package com.caldatra.base.utils;

import android.util.Base64;

import com.caldatra.base.LeanCloudApp;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.updater.Md5Util;
import config.VerifyConfig;

/**
 * DES加密解密工具类
 */
public class CheckAesUtils {

    /**
     * 秘钥
     * 应用版本名的md5
     */
    private static final String KEY = Md5Util.md5(VerifyConfig.getVersionName(LeanCloudApp.getContext()));

    /**
     * Eight characters, so getBytes gives the 8-byte IV that DES in CBC mode needs; an IV of any
     * other length makes init throw.
     */
    private static final String OFFSET = "12055296";

    private static final String ALGORITHM = "DES";

    private static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";

    private static final String ENCODING = "UTF-8";


    /**
     * DES解密
     * DES/CBC/PKCS5Padding  填充方式
     */
    public static String AESdecrypt(String encryptedData) throws Exception {
        // A Cipher keeps state between calls, so each call makes its own rather than sharing one.
        Cipher dcipher = Cipher.getInstance(CIPHER_ALGORITHM);

        SecretKeySpec key = new SecretKeySpec(KEY.getBytes("ASCII"), ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(OFFSET.getBytes());

        // 用密匙初始化Cipher对象
        dcipher.init(Cipher.DECRYPT_MODE, key, iv);
        // 执行解密操作
        byte[] byteDecrypt = dcipher.doFinal(  Base64.decode(encryptedData, Base64.NO_WRAP));
        // 已解密的字符串
        String decryptedData = new String(byteDecrypt, ENCODING);


        return decryptedData;
    }


    /**
     * DES加密
     * DES/CBC/PKCS5Padding  填充方式
     */
    public static String AESencrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

        SecretKeySpec key = new SecretKeySpec(KEY.getBytes("ASCII"), ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(OFFSET.getBytes());

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        // 执行加密操作，结果用Base64编码
        byte[] encrpyted = cipher.doFinal(data.getBytes(ENCODING));
        // NO_WRAP keeps the output on one line, which matches the NO_WRAP decode in AESdecrypt.
        data = Base64.encodeToString(encrpyted, Base64.NO_WRAP);
        return data;
    }


}
