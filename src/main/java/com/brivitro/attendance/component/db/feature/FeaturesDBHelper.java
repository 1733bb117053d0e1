/*
 * Opens features.db at schema version 1 and deletes rows from its t_features table. onCreate and
 * onUpgrade do nothing, so the table exists only if something else creates it, and both delete
 * methods first check sqlite_master for it.
 */
package com.brivitro.attendance.component.db.feature;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FeaturesDBHelper extends SQLiteOpenHelper {
    public FeaturesDBHelper(Context context) {
        super(context, "features.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 清空所有的特征数据
     */
    public void cleanAllFeature() {
        // Exceptions from opening the database or from the DELETE reach the caller here, while
        // cleanExceptionFeatures catches and prints them.
        SQLiteDatabase db = getWritableDatabase();
        if (hasFeatureTable(db)) {
            db.execSQL("DELETE FROM t_features");
        }
    }

    /**
     * onCreate never creates t_features, so a fresh database may not hold it yet, and a DELETE on
     * a missing table would throw.
     */
    private boolean hasFeatureTable(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = 't_features'", null);
        try {
            // A count(*) query returns one row; moveToNext only guards an empty cursor, and a
            // count above zero means the table exists.
            return cursor.moveToNext() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 清除所有异常特征值
     */
    public void cleanExceptionFeatures() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            if (hasFeatureTable(db)) {
                // Removes rows whose features column is NULL or empty text; rows with any other
                // content stay.
                String sql = "DELETE FROM t_features WHERE features is null or features = ''";
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is still null if getWritableDatabase threw, so close runs only when a database
            // was actually opened.
            if (db != null) {
                db.close();
            }
        }
    }
}
