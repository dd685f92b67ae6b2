package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Objects;

public final class MediaUriResolver
{
    /**
     * All three variants set the same fields. The tracker is null-checked first.
     */
    public MediaUriResolver( final Context context, final AnalyticsTracker tracker, final int variant )
    {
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
     * Builds a MediaSource from the uri and never throws for lookup failures; errors are recorded
     * or logged and a partial result is returned.
     */
    public MediaSource resolve( final Uri uri )
    {
        final AnalyticsTracker tracker = logger;
        Context context = this.context;
        uri.getClass();
        final MediaSource
        mediaSource = new MediaSource();
        mediaSource.uri = uri;
        // The name falls back to the full uri string when there is no last path segment.
        String name = uri.getLastPathSegment();
        if ( name == null )
        {
            name = uri.toString();
            name.getClass();
        }
        mediaSource.name = name;
        File file = null;
        try
        {
            file = new ServiceAdapter( 20, Objects.requireNonNull( context.getContentResolver() ) ).getFileFromContentUri( uri );
        }
        catch ( final Exception e )
        {
            // A failed file lookup is recorded and leaves file null, so the content query path
            // below runs instead.
            tracker.recordException( e );
        }
        if ( file != null && !file.exists() )
        {
            // A missing file may still exist with a ".tmp" suffix in the same directory; that
            // sibling is used if present.
            final File alt = new File( file.getParentFile(), file.getName() + ".tmp" );
            if ( alt.exists() )
                file = alt;
        }
        mediaSource.file = file;
        if ( file != null )
        {
            if ( mediaSource.uri == null )
            {
                mediaSource.uri = Uri.fromFile( file );
            }
            mediaSource.name = file.getName();
            mediaSource.size = file.length();
        }
        boolean screenRecording = false;
        if ( file != null )
        {
            final String baseFileName = file.getName();
            baseFileName.getClass();
            // Only "SCR_" files are checked against video_info.txt. screenRecording is true when
            // some line ends with the file name. A missing or unreadable log leaves it false.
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
                        final LineReader lineReader = new LineReader( 0, bufferedReader );
                        final Iterator iterator = new LineIterable( lineReader ).iterator();
                        while ( true )
                        {
                            if ( !iterator.hasNext() )
                                break;
                            final String line = ( String ) iterator.next();
                            final String fragment = file.getName();
                            fragment.getClass();
                            if ( Strings.endsWith( line, fragment, false ) )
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
                            // On failure the reader is closed with the first error kept and close
                            // failures suppressed, then the error is rethrown.
                            CloseUtils.closeWithSuppressed( bufferedReader, throwable );
                            throw throwable1;
                        }
                    }
                    bufferedReader.close();
                    screenRecording = found;
                }
                catch ( final IOException ignored )
                {
                }
            }
        }
        mediaSource.screenRecording = screenRecording;
        // A resolved file already supplied name and size, so the content query is skipped.
        if ( file != null )
            return mediaSource;
        // Without a file, only the content scheme can be queried. Other schemes are logged and
        // return with just the name.
        if ( !"content".equals( uri.getScheme() ) )
        {
            AppLog.log( 5, "Unrecognised uri: " + uri );
            tracker.recordException( new IllegalArgumentException( "Unrecognised uri" ) );
            return mediaSource;
        }
        try
        {
            final String[] projection = { "_display_name", "_size" };
            final Cursor cursor = context.getContentResolver().query( uri, projection, null, null, null );
            if ( cursor == null )
                return mediaSource;
            try
            {
                if ( cursor.moveToFirst() )
                {
                    final String name1 = cursor.getString( 0 );
                    // An empty or null display name falls back to the last path segment.
                    mediaSource.name = name1 == null || name1.length() == 0 ? uri.getLastPathSegment() : name1;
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
                    CloseUtils.closeWithSuppressed( cursor, throwable );
                    throw throwable1;
                }
            }
            cursor.close();
        }
        catch ( final Exception e )
        {
            AppLog.logThrowable( 4, "Can't resolve uri: " + uri, e );
        }
        return mediaSource;
    }

    public final Context context;
    public final AnalyticsTracker
    logger;
}
