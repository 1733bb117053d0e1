/*
 * Stand-in for the Lztek board toolkit (a device, not rebuilt): it keeps the board's state (GPIO
 * pins, backlight, navigation bar, last install) in memory for the whole process, so a run can
 * read what the app set and set what a sensor would report.
 */
package com.lztek.toolkit;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Lztek {
    public static final Set<Integer> ENABLED_PINS = ConcurrentHashMap.newKeySet();
    public static final Map<Integer, Integer> PIN_VALUES = new ConcurrentHashMap<>();
    public static volatile boolean lcdBackLight = true;
    public static volatile boolean navigationBarShown = true;
    public static volatile boolean navigationBarSlideShow = true;
    public static volatile String lastInstallPath;

    public static Lztek create(Context context) {
        return new Lztek();
    }

    public void installApplication(String path) {
        lastInstallPath = path;
    }

    public void showNavigationBar() {
        navigationBarShown = true;
    }

    public void hideNavigationBar() {
        navigationBarShown = false;
    }

    public void navigationBarSlideShow(boolean show) {
        navigationBarSlideShow = show;
    }

    public void setLcdBackLight(boolean on) {
        lcdBackLight = on;
    }

    public boolean gpioEnable(int pin) {
        ENABLED_PINS.add(pin);
        return true;
    }

    public void setGpioValue(int pin, int value) {
        PIN_VALUES.put(pin, value);
    }

    public int getGpioValue(int pin) {
        return PIN_VALUES.getOrDefault(pin, 0);
    }
}
