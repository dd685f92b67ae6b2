package com.calnorel.brilevan.model.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.media.query.MediaRepository;

/**
 * The app's database, "main.db": the videos and their repairs.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract MediaRepository getVideoDao();

    /** Keeps the opened database and starts tracking changes to its tables. */
    public void onOpened(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Video`");
    }
}
