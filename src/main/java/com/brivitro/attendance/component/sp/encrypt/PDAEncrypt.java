/*
 * Implements the tinyset Encrypt interface by DES-encrypting text with the class KEY and wrapping
 * the result in Base64 text, and decode reverses both steps. A round trip only works when both
 * sides use the same KEY and the same Base64 flags.
 */
package com.brivitro.attendance.component.sp.encrypt;

import android.util.Base64;

import com.brivitro.attendance.component.utils.DES;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.tinyset.encrypt.Encrypt;

import java.nio.charset.Charset;

public class PDAEncrypt implements Encrypt {

    private static final String KEY = "YOUR_DES_KEY";

    @Override
    public String encode(String string) {
        // Input bytes come from the platform default charset; Base64.DEFAULT wraps long output
        // into lines and ends it with a newline, which decode's DEFAULT flag accepts.
        byte[] encode = Base64.encode(DES.encode(string.getBytes(), KEY), Base64.DEFAULT);
        return new String(encode, Charset.forName("UTF-8"));
    }

    @Override
    public String decode(String string) {
        // Malformed Base64 throws IllegalArgumentException here, outside the try, so it reaches
        // the caller instead of becoming null.
        byte[] bytes = Base64.decode(string.getBytes(), Base64.DEFAULT);
        // A failure in DES.decode or in the charset is printed and turns into a null result, so
        // callers must handle null.
        try {
            return new String(DES.decode(bytes, KEY), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void test() {
        long start = System.currentTimeMillis();
        PDAEncrypt encrypt = new PDAEncrypt();
        String string = "";
        XLog.d("encrypt", "原字符串:%s", string);
        XLog.d("encrypt", "原字符串长度:%d", string.length());
        String encode = encrypt.encode(string);
        XLog.d("encrypt", "加密字符串:%s", encode);
        String decode = encrypt.decode(encode);
        XLog.d("encrypt", "解密后:%s", decode);
        XLog.d("encrypt", "解密后长度:%d", decode.length());
        long end = System.currentTimeMillis();
        XLog.d("encrypt", "时间:%d", end - start);
    }

}
