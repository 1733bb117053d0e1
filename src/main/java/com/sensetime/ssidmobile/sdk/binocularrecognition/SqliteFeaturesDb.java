/*
 * Stores feature strings keyed by integer id in one SQLite table, t_features(id integer primary
 * key, features text). create must run first, because it opens the file, builds the table and sets
 * the database field that every other method uses. The batch insert and queryAll wrap their work
 * in a transaction and turn IllegalStateException into STException with code -1. The single-row
 * methods call the database directly.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.ISTFeaturesDB;

import java.util.List;

public final class SqliteFeaturesDb implements ISTFeaturesDB {
    public SQLiteDatabase database;

    /**
     * The shared instance is built when the JVM first initializes this holder class, which happens
     * on the first access to instance.
     */
    public static final class InstanceHolder {
        public static SqliteFeaturesDb instance = new SqliteFeaturesDb();
    }

    @Override
    public void create(Context context, String path) {
        // A null or empty path falls back to features.db in the app's cache directory.
        if (TextUtils.isEmpty(path)) {
            path = context.getCacheDir().getPath() + "/features.db";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("path::");
        stringBuilder.append(path);
        Log.e("BinocularSingle", stringBuilder.toString());
        this.database = SQLiteDatabase.openOrCreateDatabase(path, null);
        // On reopen an existing table is kept with its rows, so create can be called again safely.
        this.database.execSQL("create table if not exists t_features (id integer primary key,features text(10240))");
    }

    @Override
    public void clear() {
        // Removes every row but keeps the table, so later inserts still work.
        this.database.execSQL("delete from t_features");
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public long insert(int id, String modelStr) throws STException {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("features", modelStr);
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure such as a duplicate
            // id, rather than throwing.
            return this.database.insert("t_features", null, values);
        } catch (IllegalStateException e) {
            throw new STException(-1, e.getLocalizedMessage());
        }
    }

    @Override
    public long insert(List<Pair<Integer, String>> models) throws STException {
        // id tracks the pair in progress so that a constraint error can name it; for example, "id
        // = 7 ..." when 7 already exists.
        int id = -1;
        try {
            this.database.beginTransaction();
            long result = -1;
            ContentValues values = new ContentValues();
            for (Pair<Integer, String> model : models) {
                id = model.first;
                values.put("id", id);
                values.put("features", model.second);
                // insertOrThrow makes a duplicate id throw, which rolls back the whole batch,
                // because endTransaction commits only if setTransactionSuccessful was reached.
                result = this.database.insertOrThrow("t_features", null, values);
                values.clear();
            }
            this.database.setTransactionSuccessful();
            // This returns the row id of the last pair; an empty list returns -1.
            return result;
        } catch (SQLiteConstraintException e) {
            throw new STException(-1, "id = " + id + " " + e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            throw new STException(-1, e.getLocalizedMessage());
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Pair<Integer, String>[] queryAll() {
        try {
            // The count and the row scan run in one transaction, so the array sized from count
            // matches the rows the scan reads.
            this.database.beginTransaction();
            Cursor countCursor = this.database.rawQuery("select count(*) from t_features", null);
            countCursor.moveToFirst();
            int count = countCursor.getInt(0);
            countCursor.close();
            Pair<Integer, String>[] models = new Pair[count];
            // Rows are read in ascending id order; for example, ids stored as 5, 2, 9 fill the
            // array as 2, 5, 9.
            Cursor cursor = this.database.query("t_features", new String[]{"id", "features"}, null, null, null, null, "id ASC");
            int index = 0;
            while (cursor.moveToNext()) {
                models[index] = new Pair(cursor.getInt(0), cursor.getString(1));
                index++;
            }
            cursor.close();
            this.database.setTransactionSuccessful();
            return models;
        } catch (IllegalStateException e) {
            // Only IllegalStateException is converted here; other exceptions propagate as they
            // are.
            throw new STException(-1, e.getLocalizedMessage());
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Pair<Integer, String> query(int id) {
        // Because id is the primary key, at most one row matches, and no match returns null.
        Cursor cursor = this.database.query("t_features", new String[]{"id", "features"}, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        Pair<Integer, String> result = null;
        if (cursor.moveToNext()) {
            result = new Pair(cursor.getInt(0), cursor.getString(1));
        }
        cursor.close();
        return result;
    }

    @Override
    public long queryCount() {
        Cursor countCursor = this.database.rawQuery("select count(*) from t_features", null);
        countCursor.moveToFirst();
        long count = countCursor.getLong(0);
        countCursor.close();
        return count;
    }

    @Override
    public int update(int id, String modelStr) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("features", modelStr);
        // This rewrites both columns of the matching row and returns the number of rows changed,
        // which is 0 when the id is absent; it never inserts.
        return this.database.update("t_features", values, "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public int delete(int id) {
        // Returns the number of deleted rows, which is 0 or 1 because of the primary key.
        return this.database.delete("t_features", "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void close() {
        // After close, the database must be reopened with create before any other method is used.
        this.database.close();
    }
}
