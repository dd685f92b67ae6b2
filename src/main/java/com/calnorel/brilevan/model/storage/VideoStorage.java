/*
 * Persists videos as rows of the SQLite table video and rebuilds them, implementing the video
 * repository. Every method opens its own database from the helper and closes it before returning,
 * so no connection is held between calls. insertVideo and getAllVideos must stay in step column by
 * column: URIs and files are stored as strings and parsed back, diagnosis and repair status by
 * enum name, and the unlock state by ordinal.
 */
package com.calnorel.brilevan.model.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.calnorel.brilevan.model.Diagnosis;
import com.calnorel.brilevan.model.RepairStatus;
import com.calnorel.brilevan.model.UnlockState;
import com.calnorel.brilevan.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoStorage implements VideoRepository {
    /**
     * Opens the database connection that each method uses.
     */
    private final DatabaseHelper helper;

    public VideoStorage(final Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Keeps null columns null instead of parsing them, so an absent URI round-trips as null.
     */
    private Uri parseUri(final String uri) {
        return (uri != null ? Uri.parse(uri) : null);
    }

    /**
     * Same null rule for path columns; a stored absolute path becomes a File again.
     */
    private File parseFile(String path) {
        return (path != null ? new File(path) : null);
    }

    @Override
    public void deleteVideo(final Video video) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row whose video_id equals the video's id, bound as a selection argument;
        // if no row matches, nothing changes.
        db.delete(
                "video",
                "video_id = ?",
                new String[]{video.getId()}
        );
        db.close();
    }

    @Override
    public List<Video> getAllVideos() {
        final List<Video> result = new ArrayList<>();

        final SQLiteDatabase db = helper.getReadableDatabase();

        // Reads all rows with no filter, grouping or ordering, so the list order is whatever the
        // database returns.
        final Cursor cursor = db.query(
                "video",
                new String[]{
                        "video_id",
                        "uri",
                        "file",
                        "display_name",
                        "size",
                        "creation_time",
                        "diagnose",
                        "repair_status",
                        "repair_date",
                        "reference_uri",
                        "reference_file",
                        "reference_name",
                        "repaired_percentage",
                        "audio_duration",
                        "video_duration",
                        "offset",
                        "output_file",
                        "unlocked"
                },
                null,
                null,
                null,
                null,
                null
        );

        // An empty table skips the column lookups and yields an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
            // adding or renaming a column means changing the query's column list too.
            final int indexId = cursor.getColumnIndexOrThrow("video_id");
            final int indexUri = cursor.getColumnIndexOrThrow("uri");
            final int indexFile = cursor.getColumnIndexOrThrow("file");
            final int indexName = cursor.getColumnIndexOrThrow("display_name");
            final int indexSize = cursor.getColumnIndexOrThrow("size");
            final int indexCreateTime = cursor.getColumnIndexOrThrow("creation_time");
            final int indexDiagnose = cursor.getColumnIndexOrThrow("diagnose");
            final int indexStatus = cursor.getColumnIndexOrThrow("repair_status");
            final int indexRepairDate = cursor.getColumnIndexOrThrow("repair_date");
            final int indexReferenceUri = cursor.getColumnIndexOrThrow("reference_uri");
            final int indexReferenceFile = cursor.getColumnIndexOrThrow("reference_file");
            final int indexReferenceName = cursor.getColumnIndexOrThrow("reference_name");
            final int indexRepairPercentage = cursor.getColumnIndexOrThrow("repaired_percentage");
            final int indexAudioDuration = cursor.getColumnIndexOrThrow("audio_duration");
            final int indexVideoDuration = cursor.getColumnIndexOrThrow("video_duration");
            final int indexOffset = cursor.getColumnIndexOrThrow("offset");
            final int indexOutputFile = cursor.getColumnIndexOrThrow("output_file");
            final int indexUnlocked = cursor.getColumnIndexOrThrow("unlocked");

            while (cursor.moveToNext()) {
                // Column values map positionally onto the Video constructor. A stored diagnosis or
                // status name that matches no enum constant makes valueOf throw, and the unlocked
                // integer indexes UnlockState.values(): a stored 1 selects the second constant, so
                // reordering that enum changes what existing rows mean.
                Video video = new Video(
                        cursor.getString(indexId),
                        parseUri(cursor.getString(indexUri)),
                        parseFile(cursor.getString(indexFile)),
                        cursor.getString(indexName),
                        cursor.getLong(indexSize),
                        cursor.getLong(indexCreateTime),
                        Diagnosis.valueOf(cursor.getString(indexDiagnose)),
                        RepairStatus.valueOf(cursor.getString(indexStatus)),
                        cursor.getLong(indexRepairDate),
                        parseUri(cursor.getString(indexReferenceUri)),
                        parseFile(cursor.getString(indexReferenceFile)),
                        cursor.getString(indexReferenceName),
                        cursor.getInt(indexRepairPercentage),
                        cursor.getInt(indexAudioDuration),
                        cursor.getInt(indexVideoDuration),
                        cursor.getInt(indexOffset),
                        parseFile(cursor.getString(indexOutputFile)),
                        UnlockState.values()[cursor.getInt(indexUnlocked)]
                );
                // Rows with a null or empty display name are dropped from the result rather than
                // returned.
                if (!TextUtils.isEmpty(video.getDisplayName())) {
                    result.add(video);
                }
            }
        }

        // The cursor is closed before the database it was read from.
        if (cursor != null) cursor.close();

        db.close();

        return result;
    }

    @Override
    public void insertVideo(final Video video) {
        final SQLiteDatabase db = helper.getWritableDatabase();

        final ContentValues values = new ContentValues();
        values.put("video_id", video.getId());
        // Nullable URI and File fields are written as null, otherwise as the URI string or
        // absolute path that parseUri and parseFile read back.
        values.put("uri", video.getUri() != null ? video.getUri().toString() : null);
        values.put("file", video.getFile() != null ? video.getFile().getAbsolutePath() : null);
        values.put("display_name", video.getDisplayName());
        values.put("size", video.getSize());
        values.put("creation_time", video.getCreationTime());
        // Diagnosis and repair status must be non-null here; their names are what valueOf expects
        // when reading.
        values.put("diagnose", video.getDiagnosis().name());
        values.put("repair_status", video.getRepairStatus().name());
        values.put("repair_date", video.getRepairDate());
        values.put("reference_uri", video.getReferenceUri() != null ? video.getReferenceUri().toString() : null);
        values.put("reference_file", video.getReferenceFile() != null ? video.getReferenceFile().getAbsolutePath() : null);
        values.put("reference_name", video.getReferenceName());
        values.put("repaired_percentage", video.getRepairedPercentage());
        values.put("audio_duration", video.getAudioDuration());
        values.put("video_duration", video.getVideoDuration());
        values.put("offset", video.getOffset());
        values.put("output_file", video.getOutputFile() != null ? video.getOutputFile().getAbsolutePath() : null);
        // Stored as the ordinal, matching the values() index used when reading.
        values.put("unlocked", video.getUnlockState().ordinal());
        // On a constraint conflict the existing row is replaced instead of the insert failing, so
        // inserting a video whose row conflicts overwrites it.
        db.insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
    }

}
