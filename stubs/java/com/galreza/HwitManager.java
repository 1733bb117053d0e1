/*
 * Stand-in for the Hwit board toolkit (a device, not rebuilt): it keeps whether the system bar is
 * shown, and reads files as the toolkit does.
 */
package com.galreza;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class HwitManager {
    public static volatile boolean systemBarShown = true;

    public static void HwitSetShowSystemBar(Context context) {
        systemBarShown = true;
    }

    public static void HwitSetHideSystemBar(Context context) {
        systemBarShown = false;
    }

    /**
     * The first line of a file, or null when it cannot be read.
     */
    public static String HwitReadStringFromFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
