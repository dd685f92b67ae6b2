/*
 * Reads and writes Video rows through Room by hand. Each lookup binds one string argument to a
 * one-parameter query, reads the first matching row into a Video, and returns null when no row
 * matches. Uris and files are matched and read back as strings through the path converters. The
 * three public fields must be set before any call.
 */
package app.media.query;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import converters.PathConverters;

import java.io.File;

import unnamed.Mp4Status;
import unnamed.Protection;
import unnamed.RepairStatus;
import unnamed.Video;

/**
 * The Video table's queries: a video by its id, uri or file, and writing one.
 */
public final class MediaRepository {
    public PathConverters pathConverters;
    public RoomDatabase database;
    public VideoInsertAdapter insertAdapter;

    public Video getVideo(String id) {
        return queryOne("SELECT * FROM Video WHERE id = ?", id);
    }

    public Video queryVideo(Uri uri) {
        return queryOne("SELECT * FROM Video WHERE uri = ?", pathConverters.fromUri(uri));
    }

    public Video queryVideoFile(File file) {
        return queryOne("SELECT * FROM Video WHERE file = ?", pathConverters.fromFile(file));
    }

    public void insert(Video video) {
        // Room rejects this blocking write from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(video);
            // Without this mark, endTransaction rolls the insert back; the finally ends the
            // transaction even if the insert throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private Video queryOne(String sql, String argument) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument binds SQL NULL, and "= NULL" matches no row, so a null uri or file
        // yields null.
        if (argument == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, argument);
        }
        Cursor cursor = database.query(query, null);
        try {
            // If several rows match, only the first one the cursor returns is read.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private Video read(Cursor c) {
        // Enum columns hold the constant's name; valueOf turns it back and throws if a stored name
        // has no matching constant.
        String diagnose = text(c, "diagnose");
        String repairStatus = text(c, "repairStatus");
        String protection = text(c, "protection");
        return new Video(text(c, "id"), pathConverters.toUri(text(c, "uri")), pathConverters.toFile(text(c, "file")),
                text(c, "displayName"), number(c, "size"), number(c, "creationTime"),
                diagnose == null ? null : Mp4Status.valueOf(diagnose),
                repairStatus == null ? null : RepairStatus.valueOf(repairStatus), number(c, "repairTime"),
                pathConverters.toUri(text(c, "referenceUri")), pathConverters.toFile(text(c, "referenceFile")),
                text(c, "referenceName"), integer(c, "repairedPercentage"), integer(c, "audioDuration"),
                integer(c, "videoDuration"), integer(c, "offset"), pathConverters.toFile(text(c, "outputFile")),
                protection == null ? null : Protection.valueOf(protection), pathConverters.toUri(text(c, "outputUri")),
                c.getInt(c.getColumnIndexOrThrow("hidden")) != 0);
    }

    private static String text(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        // Null columns come back as null rather than the cursor's default value.
        return c.isNull(index) ? null : c.getString(index);
    }

    private static Long number(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getLong(index);
    }

    private static Integer integer(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getInt(index);
    }
}
