package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.Location;

/**
 * 检测相关回调
 *
 */
public interface OnBinocularRecognitionListener {
    /**
     * 检测结果回调函数
     *
     * @param code   检测结果返回码
     * @param result 检测结果包含的可用数据
     */
    void onResult(int code, BinocularRecognitionResult result);

    /**
     * 状态变化回调函数
     * @param code 状态代码
     */
    void onStatusUpdate(int code);

    /**
     * 检测到人脸位置
     * @param rgb RGB 摄像头人脸位置
     * @param ir IR 摄像头人脸位置
     */
    void onFaceLocation(Location rgb, Location ir);
}
