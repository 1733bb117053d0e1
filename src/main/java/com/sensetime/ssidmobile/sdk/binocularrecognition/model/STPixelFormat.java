package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

/**
 * 像素格式
 */
public @interface STPixelFormat {

    /**
     * 灰度图
     */
    int GRAY8 = 0;

    /**
     * planer YUV 颜色格式
     */
    int YUV420P = 1;

    /**
     * semi-planer YUV 颜色格式
     */
    int NV12 = 2;

    /**
     * semi-planer YUV 颜色格式
     */
    int NV21 = 3;

    /**
     * BGRA 四通道 8 位颜色格式
     */
    int BGRA8888 = 4;

    /**
     * BGR 三通道 8 位颜色格式
     */
    int BGR888 = 5;

}
