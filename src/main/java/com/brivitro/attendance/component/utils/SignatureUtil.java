/*
 * Builds a signature from three strings: sorts them, joins them without separators, hashes the
 * UTF-8 bytes with SHA-1 and returns 40 lowercase hex digits.
 */
package com.brivitro.attendance.component.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * DFS上传签名: SHA-1 hex of nonce, timestamp and secret, sorted and joined.
 */
public class SignatureUtil {
    public static String makeSignature(String nonce, String timestamp, String secret) {
        String[] values = {nonce, timestamp, secret};
        // Sorting makes the signature the same for any order of the three arguments.
        Arrays.sort(values);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", values).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a", and a negative byte
                // still prints as two digits, e.g. -1 as "ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
