/*
 * Decodes a face image, extracts a feature string through BinocularSingle, and stores it under one
 * integer key, both in the BinocularSingle feature store and in the matching UserInfoDao row.
 * extractAndSave does the decode and extraction, then hands off to queryAndSaveFeature. That
 * method prefers the card number MD5 value as the key and falls back to the employee ID parsed as
 * an int. A lone shared instance holds a DAO that is fetched again on demand if the database was
 * not ready at construction.
 */
package com.brivitro.attendance.component.sensetime.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.dao.UserInfoDao;
import com.brivitro.attendance.component.utils.XLog;

public class SSIDFeatureExtractManager {

    private static SSIDFeatureExtractManager mInstance = null;

    private static final String TAG = "SSIDFeatureExtractManag";

    private UserInfoDao mDao;


    /**
     * The instance is created lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static SSIDFeatureExtractManager getInstance() {
        synchronized (SSIDFeatureExtractManager.class) {
            if (null == mInstance) {
                mInstance = new SSIDFeatureExtractManager();
            }
        }
        return mInstance;
    }

    /**
     * mDao stays null if the database is not open yet; checkDao retries before each DAO write.
     */
    private SSIDFeatureExtractManager() {
        if (DatabaseManager.getInstance() != null && DatabaseManager.getInstance().mDatabase != null) {
            mDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
        }
    }

    //  提炼特征
    public synchronized void extractAndSave(byte[] data, String employeeId, Integer cardNoMd5) {
        //获取源图像
        BitmapFactory.Options option = new BitmapFactory.Options();
        // data must be non-null, since its length is read before any try block.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);
        String result = "";
        try {
            // Any extraction exception is logged and ends the call without touching the feature
            // store or the database.
            result = BinocularSingle.getInstance().extract(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d(TAG, "提取特征值异常:" + e.getLocalizedMessage());
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            queryAndSaveFeature(employeeId, cardNoMd5, result);
        }
    }

    public void queryAndSaveFeature(String employeeId, Integer cardNoMd5, String result) {
        try {
            // At least one key is needed; with neither, nothing is queried or saved.
            if (TextUtils.isEmpty(employeeId) && cardNoMd5 == null) {
                return;
            }

            //  根据 合并后的身份证号码 查询 特征库中是否已经存在了
            if (TextUtils.isEmpty(result)) {
                return;
            }

            Pair<Integer, String> cardMd5Result = null;
            if (cardNoMd5 != null) {
                cardMd5Result = BinocularSingle.getInstance().querySync(cardNoMd5);
            }

            Pair<Integer, String> employeeIdResult = null;
            if (!TextUtils.isEmpty(employeeId)) {
                // employeeId must be numeric. A NumberFormatException here is caught below and
                // silently ends the save.
                employeeIdResult = BinocularSingle.getInstance().querySync(Integer.parseInt(employeeId));
            }
            // 当身份证号码存在于数据库中，直接更新特征值
            if (cardMd5Result != null) {
                updateFeatureSync(cardNoMd5, result, false);
                return;
            }

            //  当身份证号码不存在，但是员工编号存在，先删除原有的特征值
            if (employeeIdResult != null) {
                // The old employee-keyed entry is dropped first. With a card key it is replaced by
                // the card entry; without one it is re-inserted below with the new feature.
                deleteFeature(Integer.parseInt(employeeId));
            }

            // 身份证号存在，插入 --> 否则 用员工编号插入
            if (cardNoMd5 != null) {
                insertFeatureSync(cardNoMd5, result, false);
            } else {
                if (!TextUtils.isEmpty(employeeId)) {
                    insertFeatureSync(Integer.parseInt(employeeId), result, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isEmployeeId picks the DAO column. The int key is turned back into text by concatenation, so
     * an employee ID of "0123" is written as "123".
     */
    private void updateFeatureSync(int checkCardNoMd5, String result, boolean isEmployeeId) {
        /*update*/
        int ssid = BinocularSingle.getInstance().updateSync(checkCardNoMd5, result);
        XLog.d(TAG, "特征库特征值更新成功,更新员工编号:" + checkCardNoMd5 + "--result=" + ssid);
        if (checkDao() != null) {
            if (isEmployeeId) {
                mDao.updateByEmployeeId(checkCardNoMd5 + "", result);
            } else {
                mDao.updateByCardNoMd5(checkCardNoMd5, result);
            }
        }
    }

    /**
     * The DAO row is updated whatever insertSync returns; resultCode is only logged.
     */
    private void insertFeatureSync(int checkCardNoMd5, String result, boolean isEmployeeId) {
        Pair<Integer, String> insertFeature = new Pair<>(checkCardNoMd5, result);
        long resultCode = BinocularSingle.getInstance().insertSync(insertFeature);
        XLog.e(TAG, "insertFeatureSync-result=" + resultCode);
        if (checkDao() != null) {
            if (isEmployeeId) {
                mDao.updateByEmployeeId(checkCardNoMd5 + "", result);
            } else {
                mDao.updateByCardNoMd5(checkCardNoMd5, result);
            }
        }
    }

    /**
     * Retries the DAO lookup so that writes work once the database becomes available later.
     */
    private UserInfoDao checkDao() {
        if (mDao == null) {
            if (DatabaseManager.getInstance() != null && DatabaseManager.getInstance().mDatabase != null) {
                mDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
            }
        }
        return mDao;
    }

    public void deleteFeature(int mCardNo) {
        BinocularSingle.getInstance().delete(mCardNo, null);
    }
}
