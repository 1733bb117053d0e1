/*
 * Reads the version name of the app's own package through the PackageManager, with flags 0 since
 * nothing more is needed.
 */
package com.brivitro.attendance.component.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApplicationInfoUtils {
    /**
     * 当前版本名称, null when it cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
