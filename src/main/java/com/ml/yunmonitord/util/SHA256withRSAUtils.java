/*
 * Builds a token by hashing the UTF-8 bytes of the three joined inputs with SHA-256 and writing
 * the digest as hex.
 */
package com.ml.yunmonitord.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256withRSAUtils {
    /**
     * Lower-case hex SHA-256 of key, sN and PKDN joined in that order.
     */
    public static String token(String key, String sN, String PKDN) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((key + sN + PKDN).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two unsigned hex digits, so byte -1 gives "ff" and the
                // 32-byte digest yields 64 characters; a null input is joined as "null".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
