package app.media.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from version 3 to 4: the Video table's hidden column.
 */
public final class AutoMigration3To4 extends Migration {
    /** The kind is the generated code's lambda number. */
    public AutoMigration3To4(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Video` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT false");
    }
}
