package com.brivitro.attendance.component.http;

import com.brivitro.version.manager.utils.Encode;

/**
 * 请求签名 (x-sign): Base64(MD5(data + sign key)), the same digest as the update server's.
 */
public class EncodeUtils {
    public static String encode(String data) {
        return Encode.encode(data);
    }
}
