/*
 * Builds a signature by appending a key to the data, taking the MD5 digest of the UTF-8 bytes and
 * Base64-encoding it without line wraps. The one-argument encode uses SIGN_KEY. Any exception is
 * printed and gives null, so callers must handle a null result.
 */
package com.brivitro.version.manager.utils;

import android.util.Base64;

import java.security.MessageDigest;

public class Encode {

    public static final String UTF8 = "UTF-8";
    public static final String GBK = "GBK";
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static String encode(String data) {
        return encode(data, SIGN_KEY);
    }

    public static String encode(String data, String key) {
        try {
            return digest(data, key, UTF8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String digest(String data, String sign, String charset) throws Exception {
        String aString = data + sign;
        byte[] bt = encryptMD5(aString.getBytes(charset));
        // The 16-byte MD5 digest encodes to 24 Base64 characters ending in "==".
        String strDes = encryptBASE64(bt);
        String ls = System.getProperty("line.separator");
        if (ls.equals("\n")) {
            strDes = strDes.replaceAll("\\n", "\r\n");
        }
        return strDes;
    }

    private static byte[] encryptMD5(byte[] data) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        return md5.digest();
    }

    private static String encryptBASE64(byte[] key) throws Exception {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
