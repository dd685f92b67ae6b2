/*
 * Serves video files as read-only content and refuses to attach if it is declared exported. Each
 * read first resolves the URI to a Video by blocking on a VideoInfoLoader coroutine reached
 * through a Hilt entry point. It then opens the video's output file, whole or from an offset when
 * the video is locked, or reports its name and size in a one-row cursor. Insert, update and delete
 * always throw, and getType always answers video/mp4.
 */
package com.calnorel.brilevan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import dagger.hilt.EntryPoints;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import unnamed.Protection;
import unnamed.Video;

public final class VideoProvider extends ContentProvider {
    /**
     * Columns returned when a query passes a null projection.
     */
    public static final String[] DEFAULT_PROJECTION = {"_display_name", "_size"};
    
    /**
     * Empty marker type passed to EntryPoints.get to reach the application's dependency graph.
     */
    public interface ProviderEntryPoint {}
    
    /**
     * Blocks the calling thread until the loader finishes; a null result means the URI matched no
     * video, and every caller checks for it.
     */
    public final Video resolveVideo(Uri uri) {
        Context context = getContext();
        Context applicationContext = context.getApplicationContext();
        ProviderEntryPoint entryPoint = EntryPoints.get(applicationContext, ProviderEntryPoint.class);
        VideoInfoLoader loader = new VideoInfoLoader(entryPoint, uri, null);
        try {
            return (Video)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, loader);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before throwing, so code further up the stack can still
            // see it.
            Thread.currentThread().interrupt();
            throw new CancellationException("interrupted");
        }
    }
    
    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // Checked at attach time, so a manifest that exports the provider fails as soon as the
        // provider loads.
        if (info.exported) {
            throw new SecurityException("Provider must not be exported");
        }
    }
    
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletions");
    }
    
    @Override
    public final String getType(Uri uri) {
        // The same type is given for any URI, even one that resolves to no video.
        return "video/mp4";
    }
    
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }
    
    @Override
    public final boolean onCreate() {
        return true;
    }
    
    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Video item = this.resolveVideo(uri);
        // Returns null when the URI resolves to no video or the video has no output file.
        if ((item != null ? item.outputFile : null) == null) {
            return null;
        }
        File file = item.outputFile;
        // The requested mode is ignored.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (pfd == null) {
            return null;
        }
        // Unlocked videos are served whole, starting at byte 0.
        if (item.protection == Protection.UNLOCKED) {
            // An unknown length means the data runs to the end of the file.
            return new AssetFileDescriptor(pfd, 0L, AssetFileDescriptor.UNKNOWN_LENGTH);
        }
        // Locked items are only served from their start offset on
        // For a 1000-byte file with offset 200, bytes 200 to 999 are served, a length of 800.
        // The offset must be set, since it is unboxed.
        long start = item.offset;
        return new AssetFileDescriptor(pfd, start, file.length() - start);
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Video item = this.resolveVideo(uri);
        // Unlike openAssetFile, this returns null for a locked video rather than an offset view.
        return item != null && item.protection == Protection.UNLOCKED ? ParcelFileDescriptor.open(item.outputFile, ParcelFileDescriptor.MODE_READ_ONLY) : null;
    }
    
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Video item = this.resolveVideo(uri);
        if (item == null) {
            return null;
        }
        String[] requested = projection == null ? DEFAULT_PROJECTION : projection;
        ArrayList columns = new ArrayList();
        ArrayList values = new ArrayList();
        // Unknown column names are dropped, so the cursor can have fewer columns than were
        // requested, or none.
        for (String column : requested) {
            if ("_display_name".equals(column)) {
                columns.add("_display_name");
                values.add(item.displayName);
            } else if ("_size".equals(column)) {
                columns.add("_size");
                File sourceFile = item.file;
                // The size reported is that of sourceFile, not outputFile.
                values.add(Long.valueOf(sourceFile.length()));
            }
        }
        // A single row whose values line up with the columns in the order they were gathered.
        MatrixCursor cursor = new MatrixCursor((String[])columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray(new Object[0]));
        return cursor;
    }
    
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
