/*
 * Tells Room how to build, drop and open the version 4 database: one Video table keyed by a text
 * id, plus Room's master table that holds the identity hash. Opening hands the database to
 * AppDatabase_Impl, which keeps it and starts tracking table changes.
 */
package callbacks;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calnorel.brilevan.model.db.AppDatabase_Impl;

/**
 * Creates and opens the database's schema, version 4: the Video table.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public static final String IDENTITY_HASH = "25fb2f3380483b30d00269c6b86908b2";
    private final AppDatabase_Impl database;

    /** The kind is the generated code's lambda number; only the database delegate (14) is used. */
    public OpenHelperDelegate(int kind, AppDatabase_Impl database) {
        // 4 is the schema version handed to Room.
        super(4);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Only id and hidden are NOT NULL. Hidden defaults to false, so rows written without it
        // read as not hidden.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` TEXT NOT NULL, `uri` TEXT, `file` TEXT, `displayName` TEXT, `size` INTEGER, `creationTime` INTEGER, `diagnose` TEXT, `repairStatus` TEXT, `repairTime` INTEGER, `referenceUri` TEXT, `referenceFile` TEXT, `referenceName` TEXT, `repairedPercentage` INTEGER, `audioDuration` INTEGER, `videoDuration` INTEGER, `offset` INTEGER, `outputFile` TEXT, `protection` TEXT, `outputUri` TEXT, `hidden` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at id 42 holding IDENTITY_HASH, so running the creation
        // again adds no rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only Video is dropped; the master table stays.
        db.execSQL("DROP TABLE IF EXISTS `Video`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation passes for any schema found, without comparing columns.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
