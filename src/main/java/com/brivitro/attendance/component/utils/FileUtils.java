/*
 * Reads a whole file into memory as a byte array, copying it in 1 KB chunks. A null file or any
 * read failure yields null, and an empty file yields an empty array. Both streams are closed in
 * finally whether or not the read succeeded.
 */
package com.brivitro.attendance.component.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    public static byte[] getByteArray(File file) {
        if (file == null)
            return null;

        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;

        try {
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // read returns -1 only at end of file, and n may be less than 1024, so only the first
            // n bytes of each chunk are copied.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }

            return bos.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
