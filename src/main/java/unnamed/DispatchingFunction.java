/*
 * Function object whose single method i runs one of eleven behaviours, chosen by the kind fixed at
 * construction, and casts payload and input to the types that behaviour expects. The branches
 * apply style parameters to a PaintBuilder while recording change bits, grow a manager's watched
 * objects from one sole object to a WatchSet, select a value or compare keys, dispatch to a
 * callback registered lazily under a lock, fill missing link targets in annotated text, read or
 * delete Video rows through a SupportDatabase, and release a ref-counted store entry. Branches
 * with no natural result return t53.a.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingFunction implements gu0 {
    /**
     * Chooses the branch in i. Values 0 to 9 each have their own case, and any other value falls
     * to the default ref-count release.
     */
    public final int kind;
    /**
     * Its runtime type must match the type the chosen kind casts it to, or i throws
     * ClassCastException.
     */
    public final Object payload;

    public DispatchingFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Each case returns or throws from inside its own block, so no case falls through into the
     * next.
     */
    @Override
    public final Object i(Object input) {
        switch(this.kind) {
        case 0: {
            StyleParams params = (StyleParams)this.payload;
            PaintBuilder scope = (PaintBuilder)input;
            scope.setScaleX(params.scaleX);
            scope.setScaleY(params.scaleY);
            scope.setAlpha(params.alpha);
            // Shadow elevation and the fields below are written directly rather than through
            // setters. Each one ORs its own changedFlags bit only when the new value differs, so
            // an unchanged value leaves both the field and the flags alone.
            float shadowElevation = params.shadowElevation;
            if(scope.shadowElevation != shadowElevation) {
                scope.changedFlags = 0x20 | scope.changedFlags;
                scope.shadowElevation = shadowElevation;
            }

            float cameraDistance = params.cameraDistance;
            if(scope.cameraDistance != cameraDistance) {
                scope.changedFlags |= 0x800;
                scope.cameraDistance = cameraDistance;
            }

            scope.setTransformOrigin(params.transformOrigin);
            scope.setShape(params.shape);
            scope.setClip(params.clip);
            long lineHeight = params.lineHeight;
            int defaultIndex = Constants.defaultIndex;
            // The long values are compared with UnsignedLong.equal instead of !=. lineHeight marks
            // bit 0x40 and letterSpacing below marks 0x80.
            if(!UnsignedLong.equal(scope.lineHeight, lineHeight)) {
                scope.changedFlags = 0x40 | scope.changedFlags;
                scope.lineHeight = lineHeight;
            }

            long letterSpacing = params.letterSpacing;
            if(!UnsignedLong.equal(scope.letterSpacing, letterSpacing)) {
                scope.changedFlags = 0x80 | scope.changedFlags;
                scope.letterSpacing = letterSpacing;
            }

            // Example: starting from changedFlags 0, if only cameraDistance and mode differ, the
            // flags end as 0x800 | 0x80000 = 0x80800.
            int mode = params.mode;
            if(scope.mode != mode) {
                scope.changedFlags = 0x80000 | scope.changedFlags;
                scope.mode = mode;
            }

            f81 fontFamily = params.fontFamily;
            // areEqual treats two nulls as equal and otherwise uses equals, so an equal but
            // distinct fontFamily object does not set 0x100000.
            if(!Intrinsics.areEqual(scope.fontFamily, fontFamily)) {
                scope.changedFlags |= 0x100000;
                scope.fontFamily = fontFamily;
            }

            return t53.a;
        }
        case 1: {
            hq2 manager = (hq2)this.payload;
            ol2 snapshot = manager.K;
            // getClass() serves as a null check: a null manager.K throws NullPointerException
            // before anything is tracked.
            snapshot.getClass();
            // Logs through Logger without throwing when manager.K differs from the snapshot just
            // read, and tracking continues either way.
            if(!Intrinsics.areEqual(manager.K, snapshot)) {
                Logger.report("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
            }

            // Watched objects live in one of two shapes: a lone object in c while J is null, or a
            // WatchSet in J while c is null.
            WatchSet watchSet = manager.J;
            Object soleObject = manager.c;
            if(watchSet == null) {
                // The first object is stored alone, so no set is allocated while only one object
                // is watched.
                if(soleObject == null) {
                    manager.c = input;
                    return t53.a;
                }

                WatchSet emptyWatchSet = WatchSetDefaults.EMPTY;
                // A second object moves both objects into a new WatchSet and clears c. For
                // example, with c = A and input B, J becomes a set holding A and B, and c becomes
                // null.
                WatchSet newWatchSet = new WatchSet();
                newWatchSet.add(soleObject);
                newWatchSet.add(input);
                manager.J = newWatchSet;
                manager.c = null;
            }
            else {
                // Reports a state where both c and J are set but does not repair it, and the input
                // still goes into J.
                if(soleObject != null) {
                    Logger.report("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                }

                watchSet.add(input);
                return t53.a;
            }

            return t53.a;
        }
        case 2: {
            // Converts the input's e value with ScaleUtils.toPoint and returns the Selector's
            // result for that point unchanged.
            return ((Selector)this.payload).select(ScaleUtils.toPoint(((yk1)input).e));
        }
        case 3: {
            ExpectedKey expected = (ExpectedKey)this.payload;
            // Returns a boxed Boolean that is true when the input's key equals the expected one,
            // including when both are null.
            return Intrinsics.areEqual(((KeyHolder)input).key, expected);
        }
        case 4: {
            LockedHolder holder = (LockedHolder)this.payload;
            // Reading the state, creating the callback and dispatching all happen under
            // holder.lock. Two concurrent calls through this branch therefore cannot both create
            // and register a callback for the same state.
            synchronized(holder.lock) {
                ListenerState state = holder.state;
                state.getClass();
                Object target = state.target;
                int version = state.version;
                Callback callback = state.callback;
                // The callback is created and registered with the target in the registry on first
                // use, and later calls reuse it.
                if(callback == null) {
                    callback = new Callback();
                    state.callback = callback;
                    state.registry.register(target, callback);
                }

                state.dispatch(input, version, target, callback);
            }

            return t53.a;
        }
        case 5: {
            uu0 callback = (uu0)this.payload;
            Holder holder = CoroutineStarter.defaultHolder;
            ValueWrapper wrapper = (ValueWrapper)input;
            // The callback gets two arguments: the wrapper's current state value, and its raw
            // value converted by the default holder's converter.
            callback.e(wrapper.state.getValue(), holder.converter.convert(wrapper.raw));
            return t53.a;
        }
        case 6: {
            LinkTarget target = (LinkTarget)this.payload;
            AnnotatedText range = (AnnotatedText)input;
            fd item = (fd)range.item;
            // Only a link whose b is null receives the payload target. A link that already has a
            // target is returned as it was.
            if(item instanceof nd1) {
                nd1 link = (nd1)item;
                if(link.b == null) {
                    String label = link.a;
                    // This returns early, so the md1 check below never sees an nd1 item.
                    return AnnotatedText.copy(range, new nd1(label, target), 0, 14);
                }
            }

            if(item instanceof md1) {
                md1 url = (md1)item;
                if(url.b == null) {
                    String label = url.a;
                    range = AnnotatedText.copy(range, new md1(label, target), 0, 14);
                }
            }

            // Items of any other type, and links that already have a target, come back as the same
            // range object.
            return range;
        }
        case 7: {
            Uri uri = (Uri)this.payload;
            SupportDatabase database = (SupportDatabase)input;
            database.getClass();
            // Looks up at most one Video by uri. The cursor is closed in finally whether the
            // mapping succeeds or throws.
            SqlCursor cursor = database.prepare("SELECT * FROM Video WHERE uri = ?");
            try {
                String uriText = CoroutineModule.fromUri(uri);
                // A null uri text is bound as SQL NULL. Because uri = NULL is never true in SQL,
                // that lookup finds no row and the branch yields null.
                if(uriText == null) {
                    cursor.bindNull(1);
                }
                else {
                    cursor.bindText(1, uriText);
                }

                // Column positions are resolved by name before stepping, so the mapping below does
                // not depend on the table's column order.
                int idColumn = CoroutineStarter.columnIndexOrThrow(cursor, "id");
                int uriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "uri");
                int fileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "file");
                int displayNameColumn = CoroutineStarter.columnIndexOrThrow(cursor, "displayName");
                int sizeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "size");
                int creationTimeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "creationTime");
                int diagnoseColumn = CoroutineStarter.columnIndexOrThrow(cursor, "diagnose");
                int repairStatusColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairStatus");
                int repairTimeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairTime");
                int referenceUriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceUri");
                int referenceFileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceFile");
                int referenceNameColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceName");
                int repairedPercentageColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairedPercentage");
                int audioDurationColumn = CoroutineStarter.columnIndexOrThrow(cursor, "audioDuration");
                int videoDurationColumn = CoroutineStarter.columnIndexOrThrow(cursor, "videoDuration");
                int offsetColumn = CoroutineStarter.columnIndexOrThrow(cursor, "offset");
                int outputFileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "outputFile");
                int protectionColumn = CoroutineStarter.columnIndexOrThrow(cursor, "protection");
                int outputUriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "outputUri");
                int hiddenColumn = CoroutineStarter.columnIndexOrThrow(cursor, "hidden");
                // Reads only the first row; with no match, step() returns false and the branch
                // returns null. Nullable columns become null, and text columns pass through the
                // Uri, File and RoomConverter enum converters. Integer counts are read as long and
                // narrowed to int. hidden becomes true for any non-zero value, so 1 gives true and
                // 0 gives false.
                return cursor.step() ? new Video(cursor.getText(idColumn), CoroutineModule.toUri((cursor.isNull(uriColumn) ? null : cursor.getText(uriColumn))), CoroutineModule.toFile((cursor.isNull(fileColumn) ? null : cursor.getText(fileColumn))), (cursor.isNull(displayNameColumn) ? null : cursor.getText(displayNameColumn)), (cursor.isNull(sizeColumn) ? null : cursor.getLong(sizeColumn)), (cursor.isNull(creationTimeColumn) ? null : cursor.getLong(creationTimeColumn)), (cursor.isNull(diagnoseColumn) ? null : RoomConverter.toDiagnose(cursor.getText(diagnoseColumn))), (cursor.isNull(repairStatusColumn) ? null : RoomConverter.toRepairStatus(cursor.getText(repairStatusColumn))), (cursor.isNull(repairTimeColumn) ? null : cursor.getLong(repairTimeColumn)), CoroutineModule.toUri((cursor.isNull(referenceUriColumn) ? null : cursor.getText(referenceUriColumn))), CoroutineModule.toFile((cursor.isNull(referenceFileColumn) ? null : cursor.getText(referenceFileColumn))), (cursor.isNull(referenceNameColumn) ? null : cursor.getText(referenceNameColumn)), (cursor.isNull(repairedPercentageColumn) ? null : ((int)cursor.getLong(repairedPercentageColumn))), (cursor.isNull(audioDurationColumn) ? null : ((int)cursor.getLong(audioDurationColumn))), (cursor.isNull(videoDurationColumn) ? null : ((int)cursor.getLong(videoDurationColumn))), (cursor.isNull(offsetColumn) ? null : ((int)cursor.getLong(offsetColumn))), CoroutineModule.toFile((cursor.isNull(outputFileColumn) ? null : cursor.getText(outputFileColumn))), (cursor.isNull(protectionColumn) ? null : RoomConverter.toProtection(cursor.getText(protectionColumn))), CoroutineModule.toUri((cursor.isNull(outputUriColumn) ? null : cursor.getText(outputUriColumn))), ((int)cursor.getLong(hiddenColumn)) != 0) : null;
            }
            finally {
                cursor.close();
            }
        }
        case 8: {
            File file = (File)this.payload;
            SupportDatabase database = (SupportDatabase)input;
            database.getClass();
            // Same lookup as kind 7 but keyed on the file column, with an identical row mapping.
            SqlCursor cursor = database.prepare("SELECT * FROM Video WHERE file = ?");
            try {
                // The key is the absolute path, so a relative File is resolved against the working
                // directory before it is matched.
                String path = file.getAbsolutePath();
                if(path == null) {
                    cursor.bindNull(1);
                }
                else {
                    cursor.bindText(1, path);
                }

                int idColumn = CoroutineStarter.columnIndexOrThrow(cursor, "id");
                int uriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "uri");
                int fileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "file");
                int displayNameColumn = CoroutineStarter.columnIndexOrThrow(cursor, "displayName");
                int sizeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "size");
                int creationTimeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "creationTime");
                int diagnoseColumn = CoroutineStarter.columnIndexOrThrow(cursor, "diagnose");
                int repairStatusColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairStatus");
                int repairTimeColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairTime");
                int referenceUriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceUri");
                int referenceFileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceFile");
                int referenceNameColumn = CoroutineStarter.columnIndexOrThrow(cursor, "referenceName");
                int repairedPercentageColumn = CoroutineStarter.columnIndexOrThrow(cursor, "repairedPercentage");
                int audioDurationColumn = CoroutineStarter.columnIndexOrThrow(cursor, "audioDuration");
                int videoDurationColumn = CoroutineStarter.columnIndexOrThrow(cursor, "videoDuration");
                int offsetColumn = CoroutineStarter.columnIndexOrThrow(cursor, "offset");
                int outputFileColumn = CoroutineStarter.columnIndexOrThrow(cursor, "outputFile");
                int protectionColumn = CoroutineStarter.columnIndexOrThrow(cursor, "protection");
                int outputUriColumn = CoroutineStarter.columnIndexOrThrow(cursor, "outputUri");
                int hiddenColumn = CoroutineStarter.columnIndexOrThrow(cursor, "hidden");
                return cursor.step() ? new Video(cursor.getText(idColumn), CoroutineModule.toUri((cursor.isNull(uriColumn) ? null : cursor.getText(uriColumn))), CoroutineModule.toFile((cursor.isNull(fileColumn) ? null : cursor.getText(fileColumn))), (cursor.isNull(displayNameColumn) ? null : cursor.getText(displayNameColumn)), (cursor.isNull(sizeColumn) ? null : cursor.getLong(sizeColumn)), (cursor.isNull(creationTimeColumn) ? null : cursor.getLong(creationTimeColumn)), (cursor.isNull(diagnoseColumn) ? null : RoomConverter.toDiagnose(cursor.getText(diagnoseColumn))), (cursor.isNull(repairStatusColumn) ? null : RoomConverter.toRepairStatus(cursor.getText(repairStatusColumn))), (cursor.isNull(repairTimeColumn) ? null : cursor.getLong(repairTimeColumn)), CoroutineModule.toUri((cursor.isNull(referenceUriColumn) ? null : cursor.getText(referenceUriColumn))), CoroutineModule.toFile((cursor.isNull(referenceFileColumn) ? null : cursor.getText(referenceFileColumn))), (cursor.isNull(referenceNameColumn) ? null : cursor.getText(referenceNameColumn)), (cursor.isNull(repairedPercentageColumn) ? null : ((int)cursor.getLong(repairedPercentageColumn))), (cursor.isNull(audioDurationColumn) ? null : ((int)cursor.getLong(audioDurationColumn))), (cursor.isNull(videoDurationColumn) ? null : ((int)cursor.getLong(videoDurationColumn))), (cursor.isNull(offsetColumn) ? null : ((int)cursor.getLong(offsetColumn))), CoroutineModule.toFile((cursor.isNull(outputFileColumn) ? null : cursor.getText(outputFileColumn))), (cursor.isNull(protectionColumn) ? null : RoomConverter.toProtection(cursor.getText(protectionColumn))), CoroutineModule.toUri((cursor.isNull(outputUriColumn) ? null : cursor.getText(outputUriColumn))), ((int)cursor.getLong(hiddenColumn)) != 0) : null;
            }
            finally {
                cursor.close();
            }
        }
        case 9: {
            Video video = (Video)this.payload;
            SupportDatabase database = (SupportDatabase)input;
            database.getClass();
            SqlCursor statement = database.prepare("DELETE FROM `Video` WHERE `id` = ?");
            // The caught error is kept so that closeFinally receives it when closing the
            // statement, and it is then rethrown unchanged.
            Throwable failure = null;
            try {
                statement.getClass();
                statement.bindText(1, video.id);
                statement.step();
            }
            catch(Throwable e) {
                failure = e;
                throw e;
            }
            finally {
                CursorUtil.closeFinally(statement, failure);
            }

            // Runs only after the delete has stepped without throwing and the statement has been
            // closed.
            IoUtils.afterWrite(database);
            return t53.a;
        }
        default: {
            // Marks the input's entry as released. The entry is removed now only if its refCount
            // is zero or below; otherwise it stays in the store with released set. Inputs with no
            // entry are ignored.
            RefCountedStore store = ((RefCountedStoreHolder)this.payload).getStore();
            RefCountedEntry entry = (RefCountedEntry)store.entries.get(input);
            if(entry != null) {
                entry.released = true;
                if(entry.refCount <= 0) {
                    store.remove(input);
                }
            }

            return t53.a;
        }
        }
    }

    /**
     * Assigns the same two fields as the other constructor, and only kind and payload are kept.
     */
    public DispatchingFunction(RoomConverter converter, Object payload, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }
}
