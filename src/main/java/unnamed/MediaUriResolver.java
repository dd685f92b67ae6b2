/*
 * Turns a Uri into a MediaSource with a name, a size, a local file and a screen-recording flag,
 * and picks a related video to suggest for one. resolve first asks getFileFromContentUri for a
 * local File. That method dispatches on scheme and document authority and falls back to the _data
 * column through resolveDataPath. Only when no file results does resolve query the content
 * resolver for display name and size. findSuggestion searches the recorder's video_info.txt and
 * then the source's directory, checks candidates with a SiblingValidator and runs the winner back
 * through resolve. Errors from file mapping and the provider query are logged, not thrown.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.content.ContentUris;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class MediaUriResolver
{
    public MediaUriResolver( final Context context, final AnalyticsLogger tracker, final int variant )
    {
        // getClass rejects a null tracker with a NullPointerException; every variant stores the
        // same two fields.
        tracker.getClass();
        switch ( variant )
        {
            case 1:
                this.context = context;
                logger = tracker;
                return;
            case 2:
                this.context = context;
                logger = tracker;
                return;
            default:
                this.context = context;
                logger = tracker;
                return;
        }
    }

    /**
     * Builds the MediaSource in stages, each able to overwrite the previous guess. The name comes
     * first from the Uri, then name and size from a local file, or, when there is no file, from
     * the content provider's first row. A null uri throws NullPointerException from the getClass
     * check.
     */
    public MediaSource resolve( final Uri uri )
    {
        final AnalyticsLogger tracker = logger;
        Context context = this.context;
        uri.getClass();
        final MediaSource
        mediaSource = new MediaSource();
        mediaSource.uri = uri;
        // A Uri with no path segment has no last segment, so its full string becomes the name.
        String name = uri.getLastPathSegment();
        if ( name == null )
        {
            name = uri.toString();
            name.getClass();
        }
        mediaSource.name = name;
        File file = null;
        // getFileFromContentUri can throw on malformed document ids, such as a non-numeric id; the
        // error is logged and the Uri is treated as having no file.
        try
        {
            file = getFileFromContentUri( uri );
        }
        catch ( final Exception e )
        {
            tracker.logError( e );
        }
        if ( file != null && !file.exists() )
        {
            // A missing file may still exist with a ".tmp" suffix in the same directory; that
            // sibling is used if present. Otherwise the file is dropped, so the content query
            // below gives the name and size.
            final File alt = new File( file.getParentFile(), file.getName() + ".tmp" );
            if ( alt.exists() )
                file = alt;
            else
                file = null;
        }
        mediaSource.file = file;
        if ( file != null )
        {
            if ( mediaSource.uri == null )
            {
                mediaSource.uri = Uri.fromFile( file );
            }
            // A local file overrides the Uri-derived name, and its length gives the size.
            mediaSource.name = file.getName();
            mediaSource.size = file.length();
        }
        boolean screenRecording = false;
        if ( file != null )
        {
            final String baseFileName = file.getName();
            baseFileName.getClass();
            // Only SCR_ files are checked. The flag is set when some line of
            // ScreenRecorder/video_info.txt on external storage ends with the file's name,
            // compared case-sensitively.
            if ( baseFileName.startsWith( "SCR_" ) )
            {
                final File dir = new File( Environment.getExternalStorageDirectory(), "ScreenRecorder" );
                final File logFile = new File( dir, "video_info.txt" );
                try
                {
                    final Charset charset = Charsets.UTF_8;
                    final InputStreamReader inputStreamReader = new InputStreamReader( new FileInputStream( logFile ), charset );
                    final BufferedReader bufferedReader = new BufferedReader( inputStreamReader, 8192 );
                    boolean found = false;
                    try
                    {
                        final Sequence<String> lines = TextStreamsKt.lineSequence( bufferedReader );
                        final Iterator iterator = SequencesKt.asIterable( lines ).iterator();
                        while ( true )
                        {
                            if ( !iterator.hasNext() )
                                break;
                            final String line = ( String ) iterator.next();
                            final String fragment = file.getName();
                            fragment.getClass();
                            if ( StringsKt.endsWith( line, fragment, false ) )
                            {
                                found = true;
                                break;
                            }
                        }
                    }
                    catch ( final Throwable throwable )
                    {
                        try
                        {
                            throw throwable;
                        }
                        catch ( final Throwable throwable1 )
                        {
                            CloseableKt.closeFinally( bufferedReader, throwable );
                            throw throwable1;
                        }
                    }
                    bufferedReader.close();
                    // Reached only after a full or early-stopped read; an IOException from opening
                    // or reading skips this and leaves the flag false.
                    screenRecording = found;
                }
                catch ( final IOException ignored )
                {
                }
            }
        }
        mediaSource.screenRecording = screenRecording;
        // A local file ends resolution; the provider query below runs only for Uris that no file
        // was found for.
        if ( file != null )
            return mediaSource;
        // Without a file, only content Uris can be described further; other schemes are logged and
        // returned with just the Uri and the name taken from it.
        if ( !"content".equals( uri.getScheme() ) )
        {
            AppLog.log( 5, "Unrecognised uri: " + uri );
            tracker.logError( new IllegalArgumentException( "Unrecognised uri" ) );
            return mediaSource;
        }
        try
        {
            // Column 0 is the display name and column 1 the size, in projection order.
            final String[] projection = { "_display_name", "_size" };
            final Cursor cursor = context.getContentResolver().query( uri, projection, null, null, null );
            // A null cursor leaves the Uri-derived name and the default size.
            if ( cursor == null )
                return mediaSource;
            try
            {
                // Only the first row is read; an empty result changes nothing.
                if ( cursor.moveToFirst() )
                {
                    final String displayName = cursor.getString( 0 );
                    // A null or empty display name falls back to the last path segment, which can
                    // itself be null.
                    mediaSource.name = displayName == null || displayName.length() == 0 ? uri.getLastPathSegment() : displayName;
                    mediaSource.size = cursor.getLong( 1 );
                }
            }
            catch ( final Throwable throwable )
            {
                try
                {
                    throw throwable;
                }
                catch ( final Throwable throwable1 )
                {
                    // The cursor is closed with the first error as primary before rethrowing, so
                    // it is released on both the normal and the failing path.
                    CloseableKt.closeFinally( cursor, throwable );
                    throw throwable1;
                }
            }
            cursor.close();
        }
        catch ( final Exception e )
        {
            // Query and cursor failures are logged, and the partly filled MediaSource is still
            // returned.
            AppLog.logError( 4, "Can't resolve uri: " + uri, e );
        }
        return mediaSource;
    }

    /**
     * Looks for a reference for the input: for a screen recording, another video of its group in
     * video_info.txt; otherwise, or when none passes, the nearest-in-time video beside it that
     * passes the validator. Gives the reason in the message when none is found.
     */
    public ResolveResult findSuggestion(MediaSource input, Stoppable cancelled) {
        // The validator holds the cancel signal, counts parsed candidates and carries the reason
        // string returned at the end.
        SiblingValidator validator = new SiblingValidator(input, cancelled, this);
        File source = input.file;
        MediaSource resolved = null;
        // Breaking out of this block once a suggestion resolves skips the remaining searches; the
        // reason is then whatever the validator last held.
        resolve: {
            if (source != null && source.getParent() != null) {
                // Screen recordings list their companion files in video_info.txt.
                if (source.getName().startsWith("SCR_")) {
                    File recorderDir = new File(Environment.getExternalStorageDirectory(), "ScreenRecorder");
                    File infoFile = new File(recorderDir, "video_info.txt");
                    Iterable records;
                    try {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(new FileInputStream(infoFile), Charsets.UTF_8), 8192);
                        try {
                            Sequence<String> lines = TextStreamsKt.lineSequence(reader);
                            ArrayList parsed = new ArrayList<>();
                            for (String line : SequencesKt.asIterable(lines)) {
                                // Each line holds a record's comma-separated fields: path, type
                                // and group. A field the line lacks is null.
                                String[] parts = line.split(",");
                                // For example, the line a.mp4,V gives [a.mp4, V, null]; fields
                                // past the third are dropped.
                                ArrayList record = new ArrayList<>(3);
                                for (int i = 0; i < 3; i++) {
                                    record.add(i < parts.length ? parts[i] : null);
                                }
                                parsed.add(record);
                            }
                            records = parsed;
                        } catch (Throwable e) {
                            // The reader is closed with e as the primary error; an IOException
                            // then lands below and yields an empty record list.
                            CloseableKt.closeFinally(reader, e);
                            throw e;
                        }
                        reader.close();
                    } catch (IOException e) {
                        // A missing or unreadable info file gives no records, so no companion is
                        // found and the directory scan below runs.
                        records = EmptyList.INSTANCE;
                    }
                    // Records are matched on the exact absolute path of the source, and the first
                    // matching record is used.
                    String absolutePath = source.getAbsolutePath();
                    List match = null;
                    for (Object record : records) {
                        if (Intrinsics.areEqual(((List) record).get(0), absolutePath)) {
                            match = (List) record;
                            break;
                        }
                    }
                    File companion;
                    String group;
                    // No matching record, or a record without a group field, means there is no
                    // companion.
                    if (match != null && (group = (String) match.get(2)) != null) {
                        ArrayList sameGroup = new ArrayList<>();
                        for (Object record : records) {
                            List fields = (List) record;
                            String path = (String) fields.get(0);
                            String type = (String) fields.get(1);
                            String recordGroup = (String) fields.get(2);
                            // Companions are other records of type V in the source's group, kept
                            // in file order.
                            if (!Intrinsics.areEqual(path, absolutePath) && Intrinsics.areEqual(type, "V")
                                    && Intrinsics.areEqual(recordGroup, group)) {
                                sameGroup.add(record);
                            }
                        }
                        ArrayList candidates = new ArrayList<>(sameGroup.size());
                        for (Object record : sameGroup) {
                            candidates.add(new File((String) ((List) record).get(0)));
                        }
                        ArrayList validCandidates = new ArrayList<>();
                        // Every companion is checked for existence and validity before the first
                        // valid one is taken, so the validator sees all of them even when an early
                        // one passes.
                        for (Object candidate : candidates) {
                            File candidateFile = (File) candidate;
                            if (candidateFile.exists() && validator.isValid(candidateFile)) {
                                validCandidates.add(candidate);
                            }
                        }
                        companion = validCandidates.isEmpty() ? null : (File) validCandidates.get(0);
                    } else {
                        companion = null;
                    }
                    // If no companion passes, control falls through to the directory scan.
                    if (companion != null) {
                        resolved = resolve(Uri.fromFile(companion));
                        break resolve;
                    }
                }
                // listFiles gives null when the directory can't be listed, and an empty array when
                // no file passes SiblingFilter; each case sets its own reason.
                File[] siblings = source.getParentFile().listFiles(new SiblingFilter(source));
                if (siblings == null) {
                    validator.reason = "null siblings";
                } else if (siblings.length != 0) {
                    if (siblings.length > 1) {
                        // A single sibling needs no sort; FileComparator sets the order in which
                        // candidates are tried.
                        Arrays.sort(siblings, new FileComparator(2, source));
                    }
                    // The first sibling that passes is resolved. Cancellation is checked only
                    // after a sibling fails, so at least one is always tested.
                    for (File sibling : siblings) {
                        if (validator.isValid(sibling)) {
                            resolved = resolve(Uri.fromFile(sibling));
                            break resolve;
                        }
                        if (validator.cancelled.get()) {
                            break;
                        }
                    }
                    // A cancelled scan gets the same reasons: no parsed when the validator parsed
                    // no candidate, otherwise no valid.
                    if (validator.parsedCount == 0) {
                        validator.reason = "no parsed";
                    } else {
                        validator.reason = "no valid";
                    }
                } else {
                    validator.reason = "no siblings";
                }
            } else {
                validator.reason = "no file";
            }
        }
        String reason = validator.reason;
        return new ResolveResult(resolved, reason);
    }

    /**
     * Both fields are set once by the constructor; context serves every content query.
     */
    public final Context context;
    public final AnalyticsLogger
    logger;

    /**
     * Maps a Uri to a local File. File Uris use their path, content Uris are parsed by document
     * authority, and any other or missing authority is looked up through the _data column. Other
     * schemes give null. Malformed ids throw, e.g. NumberFormatException for a non-numeric
     * download or media id.
     */
    public File getFileFromContentUri(final Uri uri) {
        uri.getClass();
        final String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return new File(uri.getPath());
        }
        if ("content".equals(scheme)) {
            final String authority = uri.getAuthority();
            if (authority != null) {
                final int hashCode = authority.hashCode();
                // Each hash test is only a quick filter; the equals test after it decides, and an
                // authority that passes neither falls through to the _data lookup.
                if (hashCode != 320699453) {
                    // Stays empty when the split yields only empty parts.
                    Collection parts = EmptyList.INSTANCE;
                    if (hashCode != 596745902) {
                        if (hashCode == 1734583286 && authority.equals("com.android.providers.media.documents")) {
                            final String lastPathSegment = uri.getLastPathSegment();
                            lastPathSegment.getClass();
                            // The last segment is split on colons, e.g. image:42 gives [image,
                            // 42].
                            final Pattern compile = Pattern.compile(":");
                            compile.getClass();
                            final Matcher matcher = compile.matcher(lastPathSegment);
                            final List list;
                            if (!matcher.find()) {
                                list = CollectionsKt.listOf(lastPathSegment.toString());
                            }
                            else {
                                final ArrayList found = new ArrayList(10);
                                int end = 0;
                                do {
                                    found.add(lastPathSegment.subSequence(end, matcher.start()).toString());
                                    end = matcher.end();
                                } while (matcher.find());
                                found.add(lastPathSegment.subSequence(end, lastPathSegment.length()).toString());
                                list = found;
                            }
                            // Trailing empty parts are dropped, as String.split does: video:7:
                            // splits into [video, 7, ""], the last non-empty part sits at index 1,
                            // and the first two parts are kept.
                            if (!list.isEmpty()) {
                                final ListIterator listIterator = list.listIterator(list.size());
                                while (listIterator.hasPrevious()) {
                                    if (((String)listIterator.previous()).length() != 0) {
                                        parts = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            final String[] array = (String[])parts.toArray(new String[0]);
                            // Anything other than exactly a type and an id, e.g. a bare 42, gives
                            // null.
                            if (array.length != 2) {
                                return null;
                            }
                            final String s = array[1];
                            s.getClass();
                            final long id = Long.parseLong(s);
                            final String mediaType = array[0];
                            // Only the exact types audio, image and video pick a MediaStore table;
                            // any other type gives null.
                            if (mediaType != null) {
                                final int typeHash = mediaType.hashCode();
                                if (typeHash != 93166550) {
                                    if (typeHash != 100313435) {
                                        if (typeHash != 112202875 || !mediaType.equals("video")) {
                                            return null;
                                        }
                                        final Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                        external.getClass();
                                        final Uri internal = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
                                        internal.getClass();
                                        return this.getMediaFile(external, internal, id);
                                    }
                                    if (!mediaType.equals("image")) {
                                        return null;
                                    }
                                    final Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    external.getClass();
                                    final Uri internal = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                                    internal.getClass();
                                    return this.getMediaFile(external, internal, id);
                                }
                                if (!mediaType.equals("audio")) {
                                    return null;
                                }
                                final Uri external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                external.getClass();
                                final Uri internal = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                                internal.getClass();
                                return this.getMediaFile(external, internal, id);
                            }
                            return null;
                        }
                    }
                    else if (authority.equals("com.android.externalstorage.documents")) {
                        // The document id is split the same way, and its second part is taken as a
                        // path relative to a storage root, e.g. primary:DCIM/a.mp4 gives
                        // DCIM/a.mp4. The first part is not used.
                        final String documentId = DocumentsContract.getDocumentId(uri);
                        documentId.getClass();
                        final Pattern compile = Pattern.compile(":");
                        compile.getClass();
                        final Matcher matcher = compile.matcher(documentId);
                        final List list;
                        if (!matcher.find()) {
                            list = CollectionsKt.listOf(documentId.toString());
                        }
                        else {
                            final ArrayList found = new ArrayList(10);
                            int end = 0;
                            do {
                                found.add(documentId.subSequence(end, matcher.start()).toString());
                                end = matcher.end();
                            } while (matcher.find());
                            found.add(documentId.subSequence(end, documentId.length()).toString());
                            list = found;
                        }
                        if (!list.isEmpty()) {
                            final ListIterator listIterator = list.listIterator(list.size());
                            while (listIterator.hasPrevious()) {
                                if (((String)listIterator.previous()).length() != 0) {
                                    parts = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                                    break;
                                }
                            }
                        }
                        // An id without a colon has a single part, so indexing the second one
                        // throws ArrayIndexOutOfBoundsException.
                        final String path = ((String[])parts.toArray(new String[0]))[1];
                        final File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + path);
                        if (file.exists()) {
                            return file;
                        }
                        // Otherwise each root named by these environment variables is tried in
                        // order, skipping unset or empty ones, and the first existing file wins;
                        // if none exists the result is null.
                        final String[] envNames = { "EXTERNAL_STORAGE", "SECONDARY_STORAGE", "EXTERNAL_SDCARD_STORAGE" };
                        for (int i = 0; i < 3; i++) {
                            final String root = System.getenv(envNames[i]);
                            if (!TextUtils.isEmpty(root)) {
                                final File candidate = new File(root + "/" + path);
                                if (candidate.exists()) {
                                    return candidate;
                                }
                            }
                        }
                        return null;
                    }
                }
                else if (authority.equals("com.android.providers.downloads.documents")) {
                    // An empty document id gives null. A raw: id carries a path after the
                    // four-character prefix, e.g. raw:/x/a.mp4 gives /x/a.mp4.
                    final String documentId = DocumentsContract.getDocumentId(uri);
                    if (TextUtils.isEmpty(documentId)) {
                        return null;
                    }
                    documentId.getClass();
                    if (documentId.startsWith("raw:")) {
                        return new File(documentId.substring(4));
                    }
                    // Other ids must be numeric; the id is appended to the public downloads Uri,
                    // and that row's _data path is looked up.
                    final Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    downloadUri.getClass();
                    return this.resolveDataPath(downloadUri);
                }
            }
            return this.resolveDataPath(uri);
        }
        return null;
    }

    /**
     * Looks the id up in the external table first, and falls back to the internal table only when
     * that gives no path.
     */
    public File getMediaFile(final Uri externalUri, final Uri internalUri, final long id) {
        final Uri withAppendedId = ContentUris.withAppendedId(externalUri, id);
        withAppendedId.getClass();
        final File resolveDataPath = this.resolveDataPath(withAppendedId);
        if (resolveDataPath == null) {
            final Uri withAppendedId2 = ContentUris.withAppendedId(internalUri, id);
            withAppendedId2.getClass();
            return this.resolveDataPath(withAppendedId2);
        }
        return resolveDataPath;
    }

    /**
     * Reads the _data column of the first row as a file path. A null cursor, no rows, a null path
     * or any exception during the query gives null. The finally block closes the cursor on every
     * return.
     */
    public File resolveDataPath(final Uri uri) {
        final String[] projection = { "_data" };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                final String path = cursor.getString(cursor.getColumnIndex("_data"));
                if (path != null) {
                    return new File(path);
                }
            }
            return null;
        }
        catch (Exception ex) {
            return null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
