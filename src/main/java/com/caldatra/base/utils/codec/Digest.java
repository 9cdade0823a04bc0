/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-256 and returns lowercase hex, 32 characters
 * for MD5 and 64 for SHA-256.
 */
package com.caldatra.base.utils.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要算法，getMessage 返回小写十六进制
 */
public enum Digest {
    MD5("MD5"),
    SHA256("SHA-256");

    private final String algorithm;

    Digest(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getMessage(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0..255, so a byte of -1 prints as ff, not ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
