package com.sensetime.ssidmobile.sdk.binocularrecognition.db;

/**
 * 双目人脸操作回调接口
 */
public interface OnFeatureDBResultListener {

    /**
     * 操作成功
     */
    void onSuccess();

    /**
     * 操作失败
     *
     * @param errorCode 错误码
     * @param msg       提示
     */
    void onFailure(int errorCode, String msg);
}
