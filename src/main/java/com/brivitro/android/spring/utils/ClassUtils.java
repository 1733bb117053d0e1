/*
 * Collects the names of classes in the app's installed code file whose names start with a given
 * prefix. It opens that file through DexFile and filters its class entries.
 */
package com.brivitro.android.spring.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the classes of the app's dex files that lie under a package.
 */
public class ClassUtils {
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        // sourceDir is the path of the installed package, which DexFile opens to read its class
        // list.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        Set<String> classNames = new HashSet<>();
        DexFile dexFile = new DexFile(applicationInfo.sourceDir);
        try {
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                // This is a plain prefix test, so a prefix without a trailing dot also matches
                // packages that share the start of the name: "com.a" matches "com.ab.X".
                if (className.startsWith(packageName)) {
                    classNames.add(className);
                }
            }
        } finally {
            // Closing in finally releases the file even when reading the entries throws.
            dexFile.close();
        }
        return classNames;
    }
}
