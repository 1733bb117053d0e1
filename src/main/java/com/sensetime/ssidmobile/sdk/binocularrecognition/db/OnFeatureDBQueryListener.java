package com.sensetime.ssidmobile.sdk.binocularrecognition.db;

import android.util.Pair;

import java.util.List;

/**
 * 双目人脸查询回调接口
 */
public interface OnFeatureDBQueryListener {

    /**
     * 查询成功
     *
     * @param personInfoList 人员列表
     */
    void onResult(List<Pair<Integer, String>> personInfoList);

    /**
     * 查询失败
     *
     * @param errorCode 错误码
     * @param msg       提示信息
     */
    void onFailure(int errorCode, String msg);
}
