/*
 * Multi-purpose one-argument function whose kind picks the work: converting between point and
 * rectangle forms, unwrapping holder values, loading Video rows from a support database, or only
 * checking the argument's type and returning Unit. The two database kinds resolve column positions
 * once, map each row into a Video through the parse helpers on CoroutineModule and SettingsDao,
 * and close the cursor whether reading succeeds or throws. The kind is the only state and is
 * final, so one instance always performs the same conversion.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * The kind is fixed at construction and selects which conversion invoke performs. Each case casts
 * its input and throws ClassCastException on any other type.
 */
public final class VideoConverter implements DrawStep {
    /**
     * Read only by the switch in invoke: values 0 to 12 select the listed cases, and any other
     * value reaches the default, which returns its argument cast to Marker.
     */
    public final int kind;

    public VideoConverter(int kind) {
        this.kind = kind;
    }

    public VideoConverter(SettingsDao settingsDao, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared return value for the cases that only check their argument's type.
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        switch (i) {
            case 0:
                // Math.round maps NaN to 0 and saturates very large floats at Integer.MAX_VALUE,
                // so every coordinate fits in 32 bits before packing.
                FloatPoint floatPoint = (FloatPoint) obj;
                int roundedX = Math.round(floatPoint.x);
                // x goes into the high 32 bits and y into the low 32 bits. For example, x 3.6 and
                // y -1.2 round to 4 and -1, y clamps to 0, and the packed value is 4 << 32, that
                // is 17179869184.
                int roundedY = Math.round(floatPoint.y);
                // Negative coordinates are clamped to zero before packing into one long.
                return new PackedPoint((((long) (roundedX < 0 ? 0 : roundedX)) << 32) | ((roundedY < 0 ? 0 : roundedY) & 4294967295L));
            case 1:
                FloatRect floatRect = (FloatRect) obj;
                // Copies left, top, right and bottom in that order; case 2 performs the reverse
                // copy.
                return new PlainRect(floatRect.left, floatRect.top, floatRect.right, floatRect.bottom);
            case 2:
                PlainRect plainRect = (PlainRect) obj;
                return new FloatRect(plainRect.left, plainRect.top, plainRect.right, plainRect.bottom);
            case 3:
                // Returns the holder's value field directly.
                return ((ValueHolder) obj).value;
            case 4:
                SupportDatabase supportDatabase = (SupportDatabase) obj;
                // getClass() serves as a null check here: a null database throws
                // NullPointerException before any query runs.
                supportDatabase.getClass();
                // Reads every row of the Video table with no filter and no ORDER BY, so the list
                // order is whatever order the database returns.
                SqlCursor cursor = supportDatabase.query("SELECT * FROM Video");
                try {
                    // Column indexes are resolved by name once, before any row is read, so the
                    // loop reads by position.
                    int columnIndexOrThrow = CoroutineStarter.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CoroutineStarter.getColumnIndexOrThrow(cursor, "uri");
                    int columnIndexOrThrow3 = CoroutineStarter.getColumnIndexOrThrow(cursor, "file");
                    int columnIndexOrThrow4 = CoroutineStarter.getColumnIndexOrThrow(cursor, "displayName");
                    int columnIndexOrThrow5 = CoroutineStarter.getColumnIndexOrThrow(cursor, "size");
                    int columnIndexOrThrow6 = CoroutineStarter.getColumnIndexOrThrow(cursor, "creationTime");
                    int columnIndexOrThrow7 = CoroutineStarter.getColumnIndexOrThrow(cursor, "diagnose");
                    int columnIndexOrThrow8 = CoroutineStarter.getColumnIndexOrThrow(cursor, "repairStatus");
                    int columnIndexOrThrow9 = CoroutineStarter.getColumnIndexOrThrow(cursor, "repairTime");
                    int columnIndexOrThrow10 = CoroutineStarter.getColumnIndexOrThrow(cursor, "referenceUri");
                    int columnIndexOrThrow11 = CoroutineStarter.getColumnIndexOrThrow(cursor, "referenceFile");
                    int columnIndexOrThrow12 = CoroutineStarter.getColumnIndexOrThrow(cursor, "referenceName");
                    int columnIndexOrThrow13 = CoroutineStarter.getColumnIndexOrThrow(cursor, "repairedPercentage");
                    int columnIndexOrThrow14 = CoroutineStarter.getColumnIndexOrThrow(cursor, "audioDuration");
                    int columnIndexOrThrow15 = CoroutineStarter.getColumnIndexOrThrow(cursor, "videoDuration");
                    int columnIndexOrThrow16 = CoroutineStarter.getColumnIndexOrThrow(cursor, "offset");
                    int columnIndexOrThrow17 = CoroutineStarter.getColumnIndexOrThrow(cursor, "outputFile");
                    int columnIndexOrThrow18 = CoroutineStarter.getColumnIndexOrThrow(cursor, "protection");
                    int columnIndexOrThrow19 = CoroutineStarter.getColumnIndexOrThrow(cursor, "outputUri");
                    int columnIndexOrThrow20 = CoroutineStarter.getColumnIndexOrThrow(cursor, "hidden");
                    ArrayList arrayList = new ArrayList();
                    // Adds one Video per row in cursor order; an empty table yields an empty list.
                    while (cursor.moveToNext()) {
                        // SQL NULL becomes null in every column except id and hidden. Integer
                        // columns are read as long and narrowed with an int cast, so a stored
                        // 4294967301 becomes 5. hidden is true for any nonzero value, so 1 or 2
                        // gives true and 0 gives false.
                        arrayList.add(new Video(cursor.getString(columnIndexOrThrow), CoroutineModule.parseUri(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2)), CoroutineModule.parseFile(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3)), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5)), cursor.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow6)), cursor.isNull(columnIndexOrThrow7) ? null : SettingsDao.parseDiagnosis(cursor.getString(columnIndexOrThrow7)), cursor.isNull(columnIndexOrThrow8) ? null : SettingsDao.parseRepairStatus(cursor.getString(columnIndexOrThrow8)), cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9)), CoroutineModule.parseUri(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10)), CoroutineModule.parseFile(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11)), cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12), cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf((int) cursor.getLong(columnIndexOrThrow13)), cursor.isNull(columnIndexOrThrow14) ? null : Integer.valueOf((int) cursor.getLong(columnIndexOrThrow14)), cursor.isNull(columnIndexOrThrow15) ? null : Integer.valueOf((int) cursor.getLong(columnIndexOrThrow15)), cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf((int) cursor.getLong(columnIndexOrThrow16)), CoroutineModule.parseFile(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17)), cursor.isNull(columnIndexOrThrow18) ? null : SettingsDao.parseProtection(cursor.getString(columnIndexOrThrow18)), CoroutineModule.parseUri(cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19)), ((int) cursor.getLong(columnIndexOrThrow20)) != 0));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor both after a full read and when a row
                    // conversion or column lookup throws.
                    cursor.close();
                }
            case 5:
                SupportDatabase supportDatabase2 = (SupportDatabase) obj;
                supportDatabase2.getClass();
                // Keeps only rows with a non-empty displayName, a diagnose outside EMPTY_FILE and
                // MISSING_FILE, and hidden false, sorted by creationTime, then displayName, then
                // id. Under SQL rules a NULL diagnose or NULL hidden makes the condition not true,
                // so those rows are dropped as well.
                SqlCursor cursor2 = supportDatabase2.query("SELECT * FROM Video WHERE displayName IS NOT NULL AND displayName != '' AND diagnose NOT IN ('EMPTY_FILE', 'MISSING_FILE') AND NOT hidden ORDER BY creationTime, displayName, id");
                try {
                    // Indexes are looked up again against this cursor instead of being shared with
                    // case 4, because each query returns its own cursor.
                    int columnIndexOrThrow21 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow22 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "uri");
                    int columnIndexOrThrow23 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "file");
                    int columnIndexOrThrow24 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "displayName");
                    int columnIndexOrThrow25 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "size");
                    int columnIndexOrThrow26 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "creationTime");
                    int columnIndexOrThrow27 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "diagnose");
                    int columnIndexOrThrow28 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "repairStatus");
                    int columnIndexOrThrow29 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "repairTime");
                    int columnIndexOrThrow30 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "referenceUri");
                    int columnIndexOrThrow31 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "referenceFile");
                    int columnIndexOrThrow32 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "referenceName");
                    int columnIndexOrThrow33 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "repairedPercentage");
                    int columnIndexOrThrow34 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "audioDuration");
                    int columnIndexOrThrow35 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "videoDuration");
                    int columnIndexOrThrow36 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "offset");
                    int columnIndexOrThrow37 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "outputFile");
                    int columnIndexOrThrow38 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "protection");
                    int columnIndexOrThrow39 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "outputUri");
                    int columnIndexOrThrow40 = CoroutineStarter.getColumnIndexOrThrow(cursor2, "hidden");
                    ArrayList arrayList2 = new ArrayList();
                    while (cursor2.moveToNext()) {
                        // The row mapping is the same as in case 4, so any change to how a Video
                        // column is read must be made in both places.
                        arrayList2.add(new Video(cursor2.getString(columnIndexOrThrow21), CoroutineModule.parseUri(cursor2.isNull(columnIndexOrThrow22) ? null : cursor2.getString(columnIndexOrThrow22)), CoroutineModule.parseFile(cursor2.isNull(columnIndexOrThrow23) ? null : cursor2.getString(columnIndexOrThrow23)), cursor2.isNull(columnIndexOrThrow24) ? null : cursor2.getString(columnIndexOrThrow24), cursor2.isNull(columnIndexOrThrow25) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow25)), cursor2.isNull(columnIndexOrThrow26) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow26)), cursor2.isNull(columnIndexOrThrow27) ? null : SettingsDao.parseDiagnosis(cursor2.getString(columnIndexOrThrow27)), cursor2.isNull(columnIndexOrThrow28) ? null : SettingsDao.parseRepairStatus(cursor2.getString(columnIndexOrThrow28)), cursor2.isNull(columnIndexOrThrow29) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow29)), CoroutineModule.parseUri(cursor2.isNull(columnIndexOrThrow30) ? null : cursor2.getString(columnIndexOrThrow30)), CoroutineModule.parseFile(cursor2.isNull(columnIndexOrThrow31) ? null : cursor2.getString(columnIndexOrThrow31)), cursor2.isNull(columnIndexOrThrow32) ? null : cursor2.getString(columnIndexOrThrow32), cursor2.isNull(columnIndexOrThrow33) ? null : Integer.valueOf((int) cursor2.getLong(columnIndexOrThrow33)), cursor2.isNull(columnIndexOrThrow34) ? null : Integer.valueOf((int) cursor2.getLong(columnIndexOrThrow34)), cursor2.isNull(columnIndexOrThrow35) ? null : Integer.valueOf((int) cursor2.getLong(columnIndexOrThrow35)), cursor2.isNull(columnIndexOrThrow36) ? null : Integer.valueOf((int) cursor2.getLong(columnIndexOrThrow36)), CoroutineModule.parseFile(cursor2.isNull(columnIndexOrThrow37) ? null : cursor2.getString(columnIndexOrThrow37)), cursor2.isNull(columnIndexOrThrow38) ? null : SettingsDao.parseProtection(cursor2.getString(columnIndexOrThrow38)), CoroutineModule.parseUri(cursor2.isNull(columnIndexOrThrow39) ? null : cursor2.getString(columnIndexOrThrow39)), ((int) cursor2.getLong(columnIndexOrThrow40)) != 0));
                    }
                    return arrayList2;
                } finally {
                    // Closes the cursor on both the normal and the exceptional path, as in case 4.
                    cursor2.close();
                }
            // Cases 6 to 11 only cast the argument and null-check it through getClass(), then
            // return Unit. A wrong type throws ClassCastException and null throws
            // NullPointerException.
            case 6:
                ((Boolean) obj).getClass();
                return unit;
            case 7:
                ((Video) obj).getClass();
                return unit;
            case 8:
                ((Video) obj).getClass();
                return unit;
            case 9:
                ((Clip) obj).getClass();
                return unit;
            case 10:
                ((Frame) obj).getClass();
                return unit;
            case 11:
                ((Chunk) obj).getClass();
                return unit;
            case 12:
                // Returns the Metadata's value field directly.
                return ((Metadata) obj).value;
            default:
                // Every kind outside 0 to 12 lands here and returns the same Marker after a null
                // check, acting as an identity function for markers.
                Marker marker = (Marker) obj;
                marker.getClass();
                return marker;
        }
    }
}
