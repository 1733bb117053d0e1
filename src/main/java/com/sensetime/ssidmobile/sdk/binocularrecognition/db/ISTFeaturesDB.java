package com.sensetime.ssidmobile.sdk.binocularrecognition.db;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * 基于sqlite的人员数据库接口
 */
public interface ISTFeaturesDB {

    /**
     * 创建数据库
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    void create(Context context, String filePath);

    /**
     * 清空数据库
     */
    void clear();

    /**
     * 查询人员数据
     *
     * @param id 人员id
     * @return pair(id, feature)
     */
    Pair<Integer, String> query(int id);

    /**
     * 查询所有人员数据
     *
     * @return pair(id, feature)
     */
    Pair<Integer, String>[] queryAll();

    /**
     * 人员总数
     */
    long queryCount();

    /**
     * 插入人员数据
     *
     * @param id      人员id
     * @param feature 人员特征
     */
    long insert(int id, String feature);

    /**
     * 批量插入人员数据
     *
     * @param infos pair(id, feature) 列表
     */
    long insert(List<Pair<Integer, String>> infos);

    /**
     * 删除该人员数据
     *
     * @param id 人员id
     */
    int delete(int id);

    /**
     * 更新人员数据
     *
     * @param id                人员id
     * @param featurebase64Data 人员特征的base64字符串
     */
    int update(int id, String featurebase64Data);

    /**
     * 启动事务
     */
    void beginTransaction();

    /**
     * 设置事务成功执行
     */
    void setTransactionSuccessful();

    /**
     * 结束事务
     */
    void endTransaction();

    /**
     * 关闭数据库
     */
    void close();
}
