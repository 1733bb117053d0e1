/*
 * Collects device identifiers and manages the process-wide native license and logging state.
 * loadLicense and release share the static count: only the first loadLicense registers a
 * CallLogger with the native layer, each loadLicense raises count, and release lowers it, calling
 * nativeRelease once it reaches zero. Native log lines reach the app through CallLogger.call and
 * the static sLogListener set by setLogsCallback. getHardwareInfo, getIMEI and getAndroidId return
 * an empty string when their source fails.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 初始化License信息
 *
 */

public final class Launcher {

    /**
     * 检查加载库的计数器
     */
    public static int count = 0;

    /**
     * Derives a fixed ID from build properties only: the hash of "sense" plus BOARD, HARDWARE,
     * MODEL and PRODUCT forms the high 64 bits, sign-extended from int, and the hash of PRODUCT
     * forms the low 64 bits. Devices with identical build properties therefore get the same
     * string.
     */
    public static String getHardwareInfo() {
        String serial = "";
        try {
            String id = "sense"
                    + Build.BOARD
                    + Build.HARDWARE
                    + Build.MODEL
                    + Build.PRODUCT;
            UUID uuid = new UUID(id.hashCode(), Build.PRODUCT.hashCode());
            serial = uuid.toString();
        } catch (Exception e) {

        }
        return serial;
    }

    /**
     * Uses getImei on API 26 and above, getDeviceId below; any exception, such as a missing
     * permission or a null manager, is caught and leaves the empty value.
     */
    public static String getIMEI(Context context) {
        String serial = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = telephonyManager.getImei();
            } else {
                serial = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {

        }
        // Empty values, values containing six zeros in a row and the fixed string shown are all
        // mapped to "".
        if (TextUtils.isEmpty(serial)
                || serial.indexOf("000000") != -1
                || serial.equals("012345678912345")) {
            serial = "";
        }
        return serial;
    }

    public static String getAndroidId(Context context) {
        String serial = "";
        try {
            // A null result or an exception both end in the empty string returned below.
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(serial)) {
            return serial;
        }
        return "";
    }

    /**
     * Nothing here is caught or null-checked, so the caller receives whatever WifiInfo reports,
     * null included.
     */
    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        return wi.getMacAddress();
    }

    public static String getMacAddressForced(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        String serial = wi.getMacAddress();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 最多重试 3 次，每次先打开 WiFi 再读取
        int retries = 3;
        // retries-- > 0 tests 3, 2 and 1, so there are at most three attempts. Each attempt turns
        // Wi-Fi on and sleeps 500 ms, so a device with no MAC blocks about 1.5 s and then returns
        // null.
        while (serial == null && retries-- > 0) {
            wifi.setWifiEnabled(true);
            SystemClock.sleep(500);
            WifiManager wm2 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi2 = wm2.getConnectionInfo();
            serial = wi2.getMacAddress();
        }
        return serial;
    }

    /**
     * Tries three sources in order: the sys.st.sn system property, then the build serial, then
     * ro.serialno. A non-empty first value is returned as is, while a fallback value is accepted
     * only when it is neither empty nor "unknown".
     */
    public static String getMachineSerialNumber() {
        String serial = "";
        DebugLog.log("Launcher:::getTempSerialNumber");

        try {

            String HOUSE_TYPE = "android.os.SystemProperties";
            String SYS_SET = "set";
            String SYS_GET = "get";
            String SYS_SERIAL_WRITE = "sys.ctrl.writesn";
            String SYS_SERIAL_READ = "sys.st.sn";
            Class serviceManagerClass = Class.forName(HOUSE_TYPE);
            Method set = serviceManagerClass.getMethod(SYS_SET, String.class, String.class);
            set.setAccessible(true);
            // sys.ctrl.writesn is set to "read" before sys.st.sn is read; any reflection failure
            // is swallowed and leaves serial empty, which sends control to the fallbacks.
            set.invoke(serviceManagerClass, SYS_SERIAL_WRITE, "read");
            Method get = serviceManagerClass.getMethod(SYS_GET, String.class);
            get.setAccessible(true);
            serial = (String) get.invoke(serviceManagerClass, SYS_SERIAL_READ);
        } catch (Exception e) {
        }

        DebugLog.log("Launcher:::serial：：：" + serial);

        //没值时取默认值
        if (TextUtils.isEmpty(serial)) {
            try {
                // Build.SERIAL is read below API 26 and Build.getSerial() from API 26 on; an
                // exception from getSerial is caught and leads on to the property lookup.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    serial = android.os.Build.SERIAL;
                } else {
                    serial = android.os.Build.getSerial();
                }
                if (!TextUtils.isEmpty(serial)
                        && !"unknown".equalsIgnoreCase(serial)) {
                    return serial;
                }
            } catch (Exception e) {
            }
            try {
                Class<?> classType = Class.forName("android.os.SystemProperties");
                Method method = classType.getMethod("get", String.class);
                method.setAccessible(true);
                // Reads ro.serialno through reflection; an exception resets serial to "" for the
                // final return.
                serial = (String) method.invoke(classType, "ro.serialno");
                if (!TextUtils.isEmpty(serial)
                        && !"unknown".equalsIgnoreCase(serial)) {
                    return serial;
                }
            } catch (Exception e) {
                serial = "";
            }
        }
        DebugLog.log("Launcher:::serial:" + serial);
        return serial;
    }

    /**
     * 日志回调
     */
    public static OnLogsCallback sLogListener;

    /**
     * 设置是否启用日志
     *
     * @param enable 是否启用。{@code true} 为启用；{@code false} 为禁用。
     */
    public static void setLogsCallback(boolean enable, OnLogsCallback callback) {
        // Sets the callback before turning native logcat output on, so lines forwarded through
        // CallLogger can reach it at once.
        sLogListener = callback;
        nativeEnableLogcat(enable);
        DebugLog.enabled = enable;
    }

    /**
     * Forwards one log line to the current callback; it is dropped when none is set.
     */
    public static void callLog(int code, String msg) {
        if (sLogListener != null) {
            sLogListener.onLogs(code, msg);
        }
    }

    /**
     * nativeSetCallLogger receives an instance of this class, and call() reads the static
     * sLogListener on each call, so a later setLogsCallback takes effect without registering
     * again.
     */
    public static class CallLogger {

        /**
         * 将原生层日志转发给日志回调
         */
        public void call(int code, String msg) {
            if (sLogListener != null) {
                sLogListener.onLogs(code, msg);
            }
        }
    }

    public static native void nativeSetCallLogger(CallLogger logger) throws STException;

    public static native String nativeLoadLicense(Context context, String appId, String appKey) throws STException;

    public static native void nativeEnableLogcat(boolean enable);

    public static native void nativeRelease();

    /**
     * 加载 License
     *
     * @param context 上下文
     * @param appId   应用ID
     * @param appKey  应用密钥
     */
    public static String loadLicense(Context context, String appId, String appKey) throws STException {
        // Registration happens only while count is 0; a missing native method or an STException
        // here is printed and ignored, and the license load still runs.
        if (count == 0) {
            try {
                nativeSetCallLogger(new CallLogger());
            } catch (UnsatisfiedLinkError | STException e) {
                e.printStackTrace();
            }
        }
        // count is raised before the native load, so a load that throws still needs a matching
        // release().
        count++;
        return nativeLoadLicense(context, appId, appKey);
    }

    public static void release() {
        count--;
        // Calling release more times than loadLicense clamps count at 0 again, so the next
        // loadLicense registers the logger afresh.
        if (count <= 0) {
            nativeRelease();
            count = 0;
        }
    }
}
