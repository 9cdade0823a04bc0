/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, returning or taking
 * Base64 without line breaks. The key and the IV both come from the one secret string.
 */
package com.caldatra.base.utils.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（CBC/PKCS5）加解密；密钥取 secret 的前 24 字节，向量取其后 8 字节（secret 至少 32 个字符）
 */
public class DES3 {

    private static Cipher cipher(int mode, String secret) throws Exception {
        // The key is bytes 0..23 and the IV bytes 24..31 of the UTF-8 secret, so fewer than 32
        // bytes makes the key spec or the IV throw; bytes past 32 are unused.
        byte[] bytes = secret.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(bytes)),
                new IvParameterSpec(bytes, 24, 8));
        return cipher;
    }

    public static String encrypt(String secret, String plainText) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, secret).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String secret, String cipherText) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
