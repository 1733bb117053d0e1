package com.brivitro.attendance.component.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one database of the process. Some callers clean old records on the main thread, so
 * main-thread queries are allowed.
 */
public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public AbstractDatabase mDatabase;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mDatabase = Room.databaseBuilder(context.getApplicationContext(), AbstractDatabase.class, AbstractDatabase.DB_NAME)
                .allowMainThreadQueries()
                .build();
    }
}
