/*
 * Downloads the bytes behind an encrypted image URL. The argument is AES-decrypted with a fixed
 * key, then the plain URL is opened and its stream is read in 4 KB chunks. Failure never yields
 * null: a URL that fails to decrypt or decrypts to empty, or any network error, returns an empty
 * array.
 */
package com.brivitro.attendance.component.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDisposeUtils {
  private static final String encrypKey = "YOUR_AES_KEY";

  public static byte[] toByteArray(String url) {

    InputStream in = null;
    String originUrl = null;
    try {
      originUrl = AESUtil.aesDecrypt(url, encrypKey);
    } catch (Exception e) {
      e.printStackTrace();
    }
    byte[] buffer = new byte[0];
    XLog.d("getFeatureByImage", "originUrl=" + originUrl);
    if (!TextUtils.isEmpty(originUrl)) {
      try {
        URL netUrl = new URL(originUrl);
        URLConnection connection = netUrl.openConnection();
        in = connection.getInputStream();

        byte[] chunk = new byte[4096];
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        for (int len; (len = in.read(chunk)) != -1; ) {
          outStream.write(chunk, 0, len);
        }

        // buffer is replaced only after the whole stream has been read, so a read that fails
        // midway still returns the empty array, not partial data.
        buffer = outStream.toByteArray();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      XLog.d("AttendanceRepository","图片url解密失败");
    }
    return buffer;
  }
}
