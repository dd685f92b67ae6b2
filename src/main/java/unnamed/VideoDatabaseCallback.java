/*
 * Defines and checks the stored schema of a two-table database, Video and PendingOutput, and
 * prepares each opened connection for change tracking. createAllTables and dropAllTables build or
 * remove both tables. onOpen configures writable connections, resets the modification log and
 * marks the tracker state dirty. onPostMigrate drops triggers whose names start with
 * room_fts_content_sync_. validateSchema compares the live tables against hard-coded column
 * descriptions, so its column lists and the CREATE statements describe the same tables and must be
 * changed together, or validation reports a mismatch.
 */
package unnamed;

import kotlin.io.CloseableKt;

import com.calnorel.brilevan.model.db.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class VideoDatabaseCallback extends Session {
    /**
     * Source of the Counter whose tracker and lock onOpen uses.
     */
    public final AppDatabase_Impl database;

    public VideoDatabaseCallback(AppDatabase_Impl database) {
        // The first string is the same value that createAllTables stores as identity_hash in
        // room_master_table; keep both copies identical whenever either changes.
        super(5, "25fb2f3380483b30d00269c6b86908b2", "3b9e7110b60c997c1fb1dafba70489c6");
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportDatabase connection) {
        // Column types, nullability and the hidden default here must agree with the ColumnSpec
        // entries in validateSchema. IF NOT EXISTS leaves a table that is already present
        // unchanged.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `Video` (`id` TEXT NOT NULL, `uri` TEXT, `file` TEXT, `displayName` TEXT, `size` INTEGER, `creationTime` INTEGER, `diagnose` TEXT, `repairStatus` TEXT, `repairTime` INTEGER, `referenceUri` TEXT, `referenceFile` TEXT, `referenceName` TEXT, `repairedPercentage` INTEGER, `audioDuration` INTEGER, `videoDuration` INTEGER, `offset` INTEGER, `outputFile` TEXT, `protection` TEXT, `outputUri` TEXT, `hidden` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `PendingOutput` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file` TEXT NOT NULL, `uri` TEXT)");
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42 on repeated creation instead of adding a
        // duplicate.
        SqlExecutor.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25fb2f3380483b30d00269c6b86908b2')");
    }

    @Override
    public final void dropAllTables(SupportDatabase connection) {
        // room_master_table is not dropped here, so its identity row survives.
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `Video`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `PendingOutput`");
    }

    @Override
    public final void onCreate(SupportDatabase connection) {
    }

    @Override
    public final void onOpen(SupportDatabase connection) {
        Counter counter = this.database.getCounter();
        TableChangeTracker tracker = counter.tracker;
        // Read-only connections are left unconfigured
        SqlCursor cursor = connection.query("PRAGMA query_only");
        boolean queryOnly;
        try {
            cursor.moveToNext();
            queryOnly = cursor.readBoolean();
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        CloseableKt.closeFinally(cursor, null);
        if (!queryOnly) {
            SqlExecutor.execute(connection, "PRAGMA temp_store = MEMORY");
            SqlExecutor.execute(connection, "PRAGMA recursive_triggers = 1");
            // Dropping first discards log rows left from an earlier open, because the following
            // CREATE uses IF NOT EXISTS and would otherwise keep them.
            SqlExecutor.execute(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (tracker.pendingTemp) {
                SqlExecutor.execute(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // Without pendingTemp, the log is created as an ordinary table by running the same
                // statement with "TEMP" replaced by an empty string.
                SqlExecutor.execute(connection, StringHelper.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            TrackerState trackerState = tracker.state;
            ReentrantLock reentrantLock = trackerState.lock;
            reentrantLock.lock();
            try {
                // The flag is set while holding the state's own lock, so other users of that lock
                // see it consistently.
                trackerState.dirty = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // Waits for any holder of the counter's lock
        synchronized (counter.lock) {
        }
    }

    @Override
    public final void onPreMigrate(SupportDatabase connection) {
    }

    @Override
    public final void onPostMigrate(SupportDatabase connection) {
        // All names are collected and the cursor is closed before any DROP runs, so the schema is
        // not altered while sqlite_master is still being read.
        MutableListBuilder triggerNames = CoroutineFlowUtils.createList();
        SqlCursor cursor = connection.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        CloseableKt.closeFinally(cursor, null);
        // Iterates over a copy of the collected names; only triggers whose names start with
        // room_fts_content_sync_ are dropped, and all others stay.
        ListIterator iterator = CoroutineFlowUtils.immutableCopy(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            if (StringHelper.startsWith(name, "room_fts_content_sync_")) {
                SqlExecutor.execute(connection, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    @Override
    public final SchemaCheckResult validateSchema(SupportDatabase connection) {
        // Expected Video columns, in insertion order. As the CREATE statement shows, the third
        // argument is true exactly for NOT NULL columns, and the fourth is 1 only for the primary
        // key id.
        Map videoColumns = new LinkedHashMap();
        videoColumns.put("id", new ColumnSpec("id", "TEXT", true, 1, null, 1));
        videoColumns.put("uri", new ColumnSpec("uri", "TEXT", false, 0, null, 1));
        videoColumns.put("file", new ColumnSpec("file", "TEXT", false, 0, null, 1));
        videoColumns.put("displayName", new ColumnSpec("displayName", "TEXT", false, 0, null, 1));
        videoColumns.put("size", new ColumnSpec("size", "INTEGER", false, 0, null, 1));
        videoColumns.put("creationTime", new ColumnSpec("creationTime", "INTEGER", false, 0, null, 1));
        videoColumns.put("diagnose", new ColumnSpec("diagnose", "TEXT", false, 0, null, 1));
        videoColumns.put("repairStatus", new ColumnSpec("repairStatus", "TEXT", false, 0, null, 1));
        videoColumns.put("repairTime", new ColumnSpec("repairTime", "INTEGER", false, 0, null, 1));
        videoColumns.put("referenceUri", new ColumnSpec("referenceUri", "TEXT", false, 0, null, 1));
        videoColumns.put("referenceFile", new ColumnSpec("referenceFile", "TEXT", false, 0, null, 1));
        videoColumns.put("referenceName", new ColumnSpec("referenceName", "TEXT", false, 0, null, 1));
        videoColumns.put("repairedPercentage", new ColumnSpec("repairedPercentage", "INTEGER", false, 0, null, 1));
        videoColumns.put("audioDuration", new ColumnSpec("audioDuration", "INTEGER", false, 0, null, 1));
        videoColumns.put("videoDuration", new ColumnSpec("videoDuration", "INTEGER", false, 0, null, 1));
        videoColumns.put("offset", new ColumnSpec("offset", "INTEGER", false, 0, null, 1));
        videoColumns.put("outputFile", new ColumnSpec("outputFile", "TEXT", false, 0, null, 1));
        videoColumns.put("protection", new ColumnSpec("protection", "TEXT", false, 0, null, 1));
        videoColumns.put("outputUri", new ColumnSpec("outputUri", "TEXT", false, 0, null, 1));
        // The default is compared as the string "false", matching DEFAULT false in the CREATE
        // statement.
        videoColumns.put("hidden", new ColumnSpec("hidden", "INTEGER", true, 0, "false", 1));
        TableSpec expectedVideo = new TableSpec("Video", videoColumns, new LinkedHashSet(), new LinkedHashSet());
        TableSpec actualVideo = CoroutineFlowUtils.readTableInfo(connection, "Video");
        // Video is checked first. On a mismatch, PendingOutput is never examined, and the message
        // shows both the expected and the found descriptions.
        if (!expectedVideo.equals(actualVideo)) {
            return new SchemaCheckResult("Video(com.calnorel.brilevan.model.Video).\n Expected:\n" + expectedVideo + "\n Found:\n" + actualVideo, false);
        }
        Map pendingOutputColumns = new LinkedHashMap();
        pendingOutputColumns.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        pendingOutputColumns.put("file", new ColumnSpec("file", "TEXT", true, 0, null, 1));
        pendingOutputColumns.put("uri", new ColumnSpec("uri", "TEXT", false, 0, null, 1));
        TableSpec expectedPendingOutput = new TableSpec("PendingOutput", pendingOutputColumns, new LinkedHashSet(), new LinkedHashSet());
        TableSpec actualPendingOutput = CoroutineFlowUtils.readTableInfo(connection, "PendingOutput");
        if (expectedPendingOutput.equals(actualPendingOutput)) {
            // Success carries a null message and is reached only when both tables match.
            return new SchemaCheckResult(null, true);
        }
        return new SchemaCheckResult("PendingOutput(com.calnorel.brilevan.model.db.PendingOutput).\n Expected:\n" + expectedPendingOutput + "\n Found:\n" + actualPendingOutput, false);
    }
}
