/*
 * Estimates ambient brightness from camera frames to decide whether an LED should be turned on. A
 * caller sets hasAnalysis to true, analysis then records the mean luma of a frame, and
 * hasTurnOnLED averages what was recorded, compares it with the threshold and switches recording
 * off again.
 */
package com.brivitro.attendance.component.utils;

import com.brivitro.attendance.base.Const;

import java.util.ArrayList;
import java.util.List;

public class LuminanceAnalysisUtils {
    //手机环境亮度判断条件
    public static final long LOW_LUMINANCE_THRESHOLD = 85;
    /**
     * Cleared at the start of each analysis, so it holds at most the latest frame's value.
     */
    public static List<Long> lights = new ArrayList<>();
    public static boolean hasAnalysis = false;

    /**
     * 亮度采集
     * 输入640x480的NV21帧数据，按步长采样亮度分量
     */
    public static void analysis(byte[] nv21) {
        if (!hasAnalysis)
            return;
        // 清除以往的数据
        if (lights.size() > 0) {
            lights.clear();
        }
        long totalLight = 0;
        long start = System.currentTimeMillis();
        int pixels = Const.CAMERA_PREVIEW_WIDTH * Const.CAMERA_PREVIEW_HEIGHT;
        // Only a frame of exactly width*height*1.5 bytes, the NV21 size, is measured, and its
        // first width*height bytes are luma. For 640x480 that is 460800 bytes and 30720 samples at
        // step 10, and dividing the sum by 30720 gives 0 to 255.
        if (Math.abs(nv21.length - pixels * 1.5f) < 0.00001f) {
            int step = 10;
            for (int i = 0; i < pixels; i += step) {
                totalLight += (nv21[i] & 0xff);
            }
            totalLight /= (pixels / step);
            lights.add(totalLight);
        }
        XLog.d("亮度检测", "检测耗时:" + (System.currentTimeMillis() - start)
                + "ms," + "RGB图片帧亮度为:" + totalLight);
    }

    /**
     * 判断环境亮度（平均值）
     */
    public static boolean hasTurnOnLED() {
        hasAnalysis = false;
        if (lights.size() == 0)
            return false;
        long averageLight = 0;
        for (Long light : lights) {
            averageLight += light;
        }
        XLog.d("环境光亮度", "近X秒平均图片分析亮度:" + averageLight / lights.size());
        // The integer mean is compared with 85; a value below it counts as dark and means the LED
        // should be on.
        if (averageLight / lights.size() < LOW_LUMINANCE_THRESHOLD)
            return true;
        return false;
    }
}
