package com.sensetime.ssidmobile.sdk.binocularrecognition.db;

/**
 * db文件加载回调接口
 */
public interface OnFeatureDBLoadListener {

    /**
     * 文件加载完成
     *
     * @param personCount 人员数量
     */
    void onLoad(int personCount);
}
