/*
 * Groups display and camera switches with their defaults, annotated @TinySet: five flags start
 * false, two start true, and the auto-screen threshold starts at 15.
 */
package com.brivitro.attendance.component.sp.model.camera;

import com.brivitro.tinyset.annotation.TinySet;

@TinySet
public class Settings {

    // 是否展示边框
    public boolean hasShowBorder = false;

    // 是否展示有效区域
    public boolean hasShowZone = false;

    // 是否展示状态栏
    public boolean isShowStatusBar = false;

    // 是否打开补光灯
    public boolean isOpenLED = false;

    // 是否开启自动亮屏
    public boolean hasAutoScreen = true;

    // 自动亮屏阈值
    public int autoScreenThreshold = 15;

    // 是否使用新版Host
    public boolean newHostEnable = true;

    // 是否开启真实摄像头预览
    public boolean hasOpenRealCameraPreview = false;

}
