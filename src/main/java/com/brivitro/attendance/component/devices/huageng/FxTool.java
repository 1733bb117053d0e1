/*
 * Routes door, GPIO, light-sensor, fan and LED calls to one board-specific IFxTool, chosen on
 * first use from Build.HARDWARE and kept for the rest of the process. The static methods here
 * forward only the door control and the three LED controls.
 */
package com.brivitro.attendance.component.devices.huageng;

import android.os.Build;

/**
 * 华耕主板的门禁/灯光控制: forwards to the implementation for the board, FxTool3326 on an rk3326
 * board and FxTool3288_60 otherwise.
 */
public class FxTool {

    public interface IFxTool {
        int fxDoorGPIO1();

        int fxDoorGPIO2();

        int fxLightSensor();

        void fxDoorGPIO1(boolean on);

        void fxDoorGPIO2(boolean on);

        void fxDoorControl(boolean on);

        void fxDoorControlEx(boolean on);

        void fxFlashLight(boolean on);

        void fxCpuFan(boolean on);

        void fxLED1Control(boolean on);

        void fxLED2Control(boolean on);

        void fxLED3Control(boolean on);
    }

    private static IFxTool sTool;

    /**
     * Synchronized so that concurrent first calls create a single instance; every later call
     * returns the cached one.
     */
    private static synchronized IFxTool tool() {
        if (sTool == null) {
            sTool = Build.HARDWARE.contains("3326") ? new FxTool3326() : new FxTool3288_60();
        }
        return sTool;
    }

    public static void fxDoorControl(boolean on) {
        tool().fxDoorControl(on);
    }

    public static void fxLED1Control(boolean on) {
        tool().fxLED1Control(on);
    }

    public static void fxLED2Control(boolean on) {
        tool().fxLED2Control(on);
    }

    public static void fxLED3Control(boolean on) {
        tool().fxLED3Control(on);
    }
}
