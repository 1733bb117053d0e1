/*
 * aesEncrypt and aesDecrypt are inverse string operations that share the key rule in key(); they
 * differ only in how they handle failure.
 */
package com.brivitro.attendance.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a UTF-8 key, text as Base64. A key shorter than 16 bytes is padded with
 * zero bytes to 16.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec key(String key) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        // Keys of 16 bytes or more are used as they are, so only 16, 24 or 32 bytes work; a
        // 20-byte key, for example, makes cipher init throw.
        return new SecretKeySpec(bytes.length < 16 ? Arrays.copyOf(bytes, 16) : bytes, "AES");
    }

    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike aesEncrypt, this throws, for example on text that is not valid Base64 or whose
     * padding is wrong.
     */
    public static String aesDecrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(key));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
