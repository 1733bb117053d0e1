package com.brivitro.attendance.component.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.android.jws.JwsManager;

import java.util.Locale;

/**
 * 设备信息: serial number, device id, Wi-Fi address, system properties, and the status bar of the
 * JWS kiosks.
 */
public class DeviceInfoUtil {

    public static String getWiFiIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /**
     * A system property (android.os.SystemProperties), or def when it cannot be read.
     */
    @SuppressLint("PrivateApi")
    public static String getProperty(String key, String def) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
    }

    public static String getSN() {
        return getProperty("ro.serialno", "");
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 显示/隐藏状态栏 through the JWS system service
     */
    public static void showStatusBar(Context context, boolean show) {
        JwsManager manager = JwsManager.create(context);
        if (manager != null) {
            manager.jwsSetStatusBar(context, show);
        }
    }
}
