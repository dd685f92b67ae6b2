package app.media.query;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.Video;

/**
 * Deletes a Video row by its id.
 */
public final class VideoDeleteAdapter extends EntityDeletionOrUpdateAdapter<Video> {
    public VideoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `Video` WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Video video) {
        statement.bindString(1, video.id);
    }
}
