/*
 * Finds classes at runtime by listing class names and loading each with Class.forName, which also
 * runs their static initializers. getClasses scans a dex file directly. getAllClassByAnnotation
 * takes names for a package from ClassUtils and keeps only the classes that carry the given
 * annotation.
 */
package com.brivitro.attendance.component.utils;

import android.content.Context;

import com.brivitro.android.spring.utils.ClassUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

public class FindClass {
    private static final String TAG = "FindClass";

    @SuppressWarnings("unchecked")
    public static List<Class> getClasses(String basePath, String packageName) {
        try {
            DexFile dexFile = new DexFile(basePath);
            Enumeration<String> entries = dexFile.entries();
            List<Class> classes = new ArrayList<>();

            while (entries.hasMoreElements()) {
                String entryClass = entries.nextElement();
                if (entryClass.contains(packageName)) {
                    XLog.d(TAG, "find init class path :%s", entryClass);
                    classes.add(Class.forName(entryClass));
                }
            }
            dexFile.close();

            return classes;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * classType must be an annotation with runtime retention for isAnnotationPresent to see it.
     * Filtering runs only after every name has loaded, so any exception, such as a name that fails
     * to load, is printed and leaves the returned list empty.
     */
    public static List<Class> getAllClassByAnnotation(Context context, String packageName, Class classType) {
        List<Class> classList = new ArrayList<>();
        XLog.d(TAG, "find init class package name :%s", packageName);

        try {
            List<Class> classes = new ArrayList<>();
            Set<String> classFileNames = ClassUtils.getFileNameByPackageName(context.getApplicationContext(), packageName);
            for (String classFileName : classFileNames) {
                classes.add(Class.forName(classFileName));
            }

            XLog.d(TAG, "find init class package name class size :%s", classes.size());

            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAnnotationPresent(classType)) {
                    classList.add(classes.get(i));
                }
            }

            classFileNames.clear();
            classes.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return classList;
    }

}
