/*
 * Copies an asset file out of the app package into a directory on disk.
 */
package com.brivitro.attendance.component.sensetime.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Copies an asset into dirPath and returns the copy's path.
     */
    public static String copyAssetsToFile(Context context, String assetName, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory still does not exist, opening
            // the output stream throws.
            dir.mkdirs();
        }
        File file = new File(dir, assetName);
        // An existing file of the same name is overwritten, and both streams close even when
        // copying fails.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file.getPath();
    }
}
