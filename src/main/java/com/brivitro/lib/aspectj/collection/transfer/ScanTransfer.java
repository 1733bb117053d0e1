/*
 * Collects one scan event in static state and logs it as JSON. insert(String) sets the bill code
 * and starts the event, and insert(ScanEntity) adds entries only while a bill code is set. save
 * serializes the event under AllType.SCAN and clears everything, so calls are expected in that
 * order.
 */
package com.brivitro.lib.aspectj.collection.transfer;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivitro.lib.aspectj.collection.entity.ScanEntity;
import com.brivitro.lib.aspectj.collection.entity.ScanEventEntity;
import com.brivitro.lib.aspectj.collection.log.MyLogger;
import com.brivitro.lib.aspectj.collection.type.AllType;

import java.util.ArrayList;

/**
 * Description: 扫描内容转换工具类
 */
public class ScanTransfer {
    private static final String LOG_TAG = "AspectJ_Collection";
    /**
     * 扫描单号
     */
    public static String sBillCode = "";
    private static ScanEventEntity sEventEntity;

    /**
     * 是否有单号传输
     *
     * @return 当前单号不为空时返回true
     */
    public static boolean hasBillTransfer() {
        return !TextUtils.isEmpty(sBillCode);
    }

    public static void insert(ScanEntity tempScanEntity) {
        // Entities passed before any bill code is set, or after save has cleared it, are dropped.
        if (TextUtils.isEmpty(sBillCode)) {
            return;
        }
        if (sEventEntity == null) {
            sEventEntity = new ScanEventEntity();
        }
        if (sEventEntity.entities == null) {
            sEventEntity.entities = new ArrayList<>();
        }
        sEventEntity.entities.add(tempScanEntity);
        Log.d(LOG_TAG, "新增扫描内容:" + tempScanEntity.toString());
    }

    public static void insert(String billCode) {
        if (sEventEntity == null) {
            sEventEntity = new ScanEventEntity();
        }
        sBillCode = billCode;
        sEventEntity.scanContent = billCode;
    }

    public static void save() {
        String json = JSON.toJSONString(sEventEntity);
        MyLogger.log(AllType.SCAN, json);
        // Reset after logging so that entities from this bill code do not carry over into the next
        // one.
        reset();
    }

    private static void reset() {
        sEventEntity = null;
        sBillCode = "";
    }
}
