/*
 * Stand-in for the board's sysfs GPIO access (a device, not rebuilt): pins live in memory; an
 * enabled pin reads back what was written to it, 0 at first.
 */
package com.brivitro.attendance.component.devices.huageng;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GPIO {
    public static final Map<Integer, Integer> PIN_VALUES = new ConcurrentHashMap<>();

    public static boolean enable(int pin) {
        PIN_VALUES.putIfAbsent(pin, 0);
        return true;
    }

    public static boolean setInputMode(int pin) {
        return PIN_VALUES.containsKey(pin);
    }

    public static int readValue(int pin) {
        return PIN_VALUES.getOrDefault(pin, 0);
    }

    public static int value(int pin) {
        return readValue(pin);
    }

    public static boolean writeValue(int pin, int value) {
        PIN_VALUES.put(pin, value);
        return true;
    }
}
