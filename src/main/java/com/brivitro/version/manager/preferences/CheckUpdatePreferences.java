/*
 * Saves a version code in the private "VersionManager" preferences and keeps a static in-memory
 * copy, so reads after the first skip storage.
 */
package com.brivitro.version.manager.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckUpdatePreferences {

    private static int mVersionCode;

    public static void saveVersionCode(Context context, int versionCode) {
        // The cache is updated at once, while apply writes to disk asynchronously.
        mVersionCode = versionCode;
        SharedPreferences preferences = context.getSharedPreferences("VersionManager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("versionCode", versionCode);
        editor.apply();
    }

    public static int getVersionCode(Context context) {
        // Zero marks the cache as unloaded, so a stored value of 0 or no value means storage is
        // read on every call.
        if (mVersionCode == 0) {
            SharedPreferences preferences = context.getSharedPreferences("VersionManager", Context.MODE_PRIVATE);
            mVersionCode = preferences.getInt("versionCode", 0);
        }
        return mVersionCode;
    }
}
