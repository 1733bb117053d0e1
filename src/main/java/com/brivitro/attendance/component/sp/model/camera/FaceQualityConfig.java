/*
 * Holds three float thresholds and one byte orientation with fixed defaults; the low-light
 * threshold defaults below the normal one.
 */
package com.brivitro.attendance.component.sp.model.camera;

import com.brivitro.tinyset.annotation.TinySet;

@TinySet
public class FaceQualityConfig {

    // 活体检测阈值
    public float livenessThreshold = 0.2f;
    // 人脸识别阈值
    public float featureThreshold = 0.80f;
    // 低照度人脸识别阈值
    public float lowFeatureThreshold  = 0.70f;
    // 红外图像输出方向
    public byte outputNirOrientation = 2;
}
