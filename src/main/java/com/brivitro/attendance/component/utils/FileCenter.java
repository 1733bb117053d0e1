/*
 * Builds and creates the app's storage directory tree. init stores the context and creates the
 * root, plus download, export, export/builtin, cache and cache/image under it. Every path getter
 * appends to getAppRoot, so the root chosen there decides where all of them live. On Android Q and
 * later the root is the app's external Documents directory, which needs the context from init;
 * earlier versions use a fixed folder under external storage.
 */
package com.brivitro.attendance.component.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileCenter {

    /**
     * Set by init and read by getAppRoot on Q and later, so init has to run before any getter is
     * called there.
     */
    private static Context mAppContext;

    /**
     * Cached pre-Q root, built once on first use.
     */
    private static String rootPath;

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath();

    private static final String COMPANY = "zto";

    public static void init(Context context) {
        mAppContext = context;
        mkdirs(getAppRoot());
        mkdirs(getDownloadPath());
        mkdirs(getExportPath());
        mkdirs(getExportBuiltinPath());
        mkdirs(getCachePath());
        mkdirs(getImageCachePath());
    }

    /**
     * mkdirs also creates missing parents, so the order of calls in init does not matter. Its
     * result is ignored, so a directory that cannot be made goes unreported.
     */
    public static void mkdirs(String path) {
        final File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String getAppRoot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextWrapper cw = new ContextWrapper(mAppContext);
            File fileDir = cw.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            return fileDir.getPath();
        } else {
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = String.format(Locale.CHINESE, "%s/%s", ROOT, COMPANY);
            }

            return rootPath;
        }
    }

    public static String getDownloadPath() {
        return getAppRoot() + "/download";
    }

    public static String getExportPath() {
        return getAppRoot() + "/export";
    }

    public static String getExportBuiltinPath() {
        return getAppRoot() + "/export/builtin";
    }

    public static String getCachePath() {
        return getAppRoot() + "/cache";
    }

    public static String getImageCachePath() {
        return getAppRoot() + "/cache/image";
    }

}
