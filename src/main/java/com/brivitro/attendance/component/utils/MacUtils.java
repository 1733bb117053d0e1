/*
 * Reads the hardware address of the wlan0 interface and formats it as text. Both methods scan the
 * interfaces for wlan0 by name, ignoring case. Each falls back to a fixed default string when
 * wlan0 is absent, has no address, or the lookup throws.
 */
package com.brivitro.attendance.component.utils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacUtils {

    /**
     * Gives colon-separated upper-case hex pairs, such as 0A:1B:2C:3D:4E:5F; the trailing colon
     * left by the loop is removed.
     */
    public static String getMac() {
        String strMac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                    continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return strMac;
                }
                StringBuilder buf = new StringBuilder();
                for (byte aByte : mac) {
                    // %02X prints a negative byte as its unsigned value, so 0xB1 shows as B1
                    // rather than a sign-extended number.
                    buf.append(String.format("%02X:", aByte));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                strMac = buf.toString();
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strMac;
    }

    /**
     * 处理格式为 10+Q+MAC（MAC不带分隔符）
     */
    public static String getMacForSNByAndroidQ() {
        String strMac = "10QNOTFOUNDMAC";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                    continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return strMac;
                }
                StringBuilder buf = new StringBuilder();
                for (byte aByte : mac) {
                    buf.append(String.format("%02X", aByte));
                }
                strMac = "10Q" + buf.toString();
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strMac;
    }

}
