/*
 * Writes one Video as a row. The statement's column order matches the values array in bind, and
 * each value is bound by its type: uris and files go through the same path converters the DAO
 * reads with, and enums are stored as their names.
 */
package app.media.query;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.PathConverters;

import unnamed.Video;

/**
 * Writes a Video row, replacing the one with the same id.
 */
public final class VideoInsertAdapter extends EntityInsertionAdapter<Video> {
    private final PathConverters converters;

    public VideoInsertAdapter(MediaRepository dao, RoomDatabase database) {
        super(database);
        // Taken from the DAO here, so the DAO's pathConverters must already be set.
        this.converters = dao.pathConverters;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Video` (`id`,`uri`,`file`,`displayName`,`size`,`creationTime`,`diagnose`,`repairStatus`,`repairTime`,`referenceUri`,`referenceFile`,`referenceName`,`repairedPercentage`,`audioDuration`,`videoDuration`,`offset`,`outputFile`,`protection`,`outputUri`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Video video) {
        // Parameters count from 1, so values[i] binds to i + 1; for example, values[0], the id,
        // goes to parameter 1.
        Object[] values = {video.id, converters.fromUri(video.uri), converters.fromFile(video.file), video.displayName,
                video.size, video.creationTime, video.diagnosis == null ? null : video.diagnosis.name(),
                video.repairStatus == null ? null : video.repairStatus.name(), video.repairTime,
                converters.fromUri(video.referenceUri), converters.fromFile(video.referenceFile), video.referenceName,
                video.repairedPercentage, video.audioDuration, video.videoDuration, video.offset,
                converters.fromFile(video.outputFile), video.protection == null ? null : video.protection.name(),
                converters.fromUri(video.outputUri), video.hidden ? 1 : 0};
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // Nulls bind SQL NULL and strings bind as text; every other value is a number, hidden
            // included as 1 or 0, and binds as a long.
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof String) {
                statement.bindString(i + 1, (String) value);
            } else {
                statement.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }
}
