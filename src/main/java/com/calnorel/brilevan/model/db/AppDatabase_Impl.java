/*
 * Room database implementation for one table, Video, stored in main.db. createOpenHelper builds
 * the SQLite helper with a RoomOpenHelper callback. Room consults getAutoMigrations and the
 * required converter and spec collections when it opens the database. getVideoDao hands out one
 * lazily built MediaRepository that is wired to this database instance.
 */
package com.calnorel.brilevan.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.media.query.MediaRepository;
import app.media.query.AutoMigration3To4;
import app.media.query.VideoInsertAdapter;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import converters.PathConverters;

import callbacks.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Written once while holding this object's monitor and read without it; volatile makes the
     * fully wired DAO visible to other threads.
     */
    public volatile MediaRepository videoDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only the Video table is observed, with no shadow tables and no views, so invalidation
        // callbacks fire only for writes to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Video");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        OpenHelperDelegate delegate = new OpenHelperDelegate(14, this);
        // The same identity hash is passed as both the current hash and the legacy hash the helper
        // checks against the stored schema.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, OpenHelperDelegate.IDENTITY_HASH, OpenHelperDelegate.IDENTITY_HASH);
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("main.db").callback(callback).build());
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        ArrayList list = new ArrayList();
        // Registered whatever the specs map holds, since the map is never read;
        // getRequiredAutoMigrationSpecs returns an empty set to match.
        list.add(new AutoMigration3To4(3, 4, 2));
        return list;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // An empty list tells Room this DAO needs no converters supplied by the app.
        hashMap.put(MediaRepository.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final MediaRepository getVideoDao() {
        MediaRepository dao;
        if (this.videoDao != null) {
            return this.videoDao;
        }
        // The second null check under the lock stops two threads that both saw null from building
        // two DAOs; every field is set before the DAO is published.
        synchronized (this) {
            if (this.videoDao == null) {
                dao = new MediaRepository();
                dao.pathConverters = new PathConverters();
                dao.database = this;
                dao.insertAdapter = new VideoInsertAdapter(dao, this);
                this.videoDao = dao;
            }
            dao = this.videoDao;
        }
        return dao;
    }

}
