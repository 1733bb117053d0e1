/*
 * Integer status codes for liveness checks. 0 means OK, and the others name a face problem such as
 * blur, no face in either camera, distance, occlusion, pose, lighting, mask rules or leaving the
 * recognition area. The annotation is kept in class files only and can mark methods, parameters,
 * fields and locals.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 活体检测状态
 */
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface FaceStatus {
    int OK = 0;

    //模糊
    int ERR_BLUR = 3;

    //未检测到人脸
    int ERR_NO_TARGET = 18;

    //未检测到人脸
    int ERR_NIR_NO_TARGET = 19;

    //未检测到人脸
    int ERR_RGB_NO_TARGET = 20;

    //人太远 人距离摄像头太远
    int ERR_SMALL_FACE = 21;

    //人太近 人距离摄像头太近
    int ERR_LARGE_FACE = 22;

    //遮挡
    int ERR_OCCLUSION_CHEEK = 23;

    //遮挡
    int ERR_OCCLUSION_EYES = 24;

    //遮挡
    int ERR_OCCLUSION_NOSE = 25;

    //遮挡
    int ERR_OCCLUSION_MOUTH = 26;

    int ERR_CLOSED_EYES = 27; //闭眼

    int ERR_OPEN_MOUTH = 28; //张嘴

    int ERR_HEAD_POSE = 29; //姿态幅度过大

    int ERR_DARK = 30; //暗光

    // The codes are not contiguous, and 40 is declared after 41.
    int ERR_GLARE = 31; //亮光

    //额头被遮挡
    int ERR_OCCLUSION_BROW = 32;

    //请戴上口罩
    int ERR_RESPIRATOR_TAKE_ON = 41;

    //不允许戴口罩
    int ERR_RESPIRATOR_TAKE_OFF = 40;

    //不在识别区内
    int ERR_OUT_OF_ROI = 42;

}
