/*
 * Parses a video's MP4 boxes by trying three sources in turn and keeping the first non-null
 * result. Files of at least Integer.MAX_VALUE bytes use RandomAccessFile, other files use a
 * buffered FileInputStream, and anything else opens the URI through the ContentResolver. Only the
 * content path reports an error string, which parseVideo prefixes with the URI's scheme or
 * authority. Exceptions that escape are logged, and the level depends on whether the task was
 * cancelled, so callers always get a ParseResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parses videos from a file (random access for very large files) or through a content URI.
 */
public final class VideoMetadataLoader {

  public final Context context;

  /**
   * Keeps the application context rather than the one passed in; a null context is rejected.
   */
  public VideoMetadataLoader(Context context) {
    new ConcurrentHashMap<>();
    if (context == null) {
      throw new IllegalArgumentException(String.format("Context cannot be null", new Object[0]));
    }
    this.context = context.getApplicationContext();
  }

  /**
   * Uses the context as given, with no null check and no switch to the application context.
   */
  public VideoMetadataLoader(Context context, boolean direct) {
    this.context = context;
  }

  public ParseResult parseVideo(MediaSource source, Stoppable isCancelled) {
    // Throws NullPointerException right away for a null source, before any logging or parsing.
    source.getClass();
    Mp4Box result = null;
    String error = null;
    try {
      AppLog.log(1, "Parsing video: " + source);
      long startTime = SystemClock.uptimeMillis();
      result = parseRandomAccessFile(source);
      if (result == null) {
        result = parseFileInput(source);
      }
      if (result == null) {
        ParseResult contentResult = parseContentUri(source);
        result = contentResult.moov;
        error = contentResult.error;
      }
      AppLog.log(1, "File parsed in " + (SystemClock.uptimeMillis() - startTime) + "ms");
    } catch (Exception e) {
      // isCancelled must supply a Boolean; cancellation logs at level 3 instead of 4 and still
      // returns a result with no boxes.
      if (!(Boolean) isCancelled.get()) {
        AppLog.logError(4, "Error parsing video: " + source, e);
      } else {
        AppLog.logError(3, "Cancelled and interrupted by exception", e);
      }
    }
    // A file URI gives "file: ", any other URI gives its authority followed by ": ", and a missing
    // URI gives no prefix; a null authority yields "null: ".
    if (error != null) {
      Uri uri = source.uri;
      String prefix = uri == null ? "" : "file".equals(uri.getScheme()) ? "file: " : uri.getAuthority() + ": ";
      error = prefix.concat(error);
    }
    return new ParseResult(result, error);
  }

  // Random access is used only for files too large for an int-sized stream length.
  public static Mp4Box parseRandomAccessFile(MediaSource source) {
    // The threshold is 2147483647 bytes; smaller files, and sources without a file, return null so
    // the next strategy runs.
    File file = source.file;
    if (file != null && file.length() >= Integer.MAX_VALUE) {
      RandomAccessFile raf = null;
      try {
        raf = new RandomAccessFile(file, "r");
        AppLog.log(1, "Using RandomAccessFile " + raf.length());
        // The length passed is what remains after the file pointer, which is the whole file just
        // after opening.
        return new Mp4Box(raf, raf.length() - raf.getFilePointer(), false);
      } catch (Exception e) {
        AppLog.logError(4, "Error parsing RandomAccessFile ", e);
      } finally {
        IoUtils.closeQuietly(raf);
      }
    }
    return null;
  }

  public static Mp4Box parseFileInput(MediaSource source) {
    File file = source.file;
    if (file != null) {
      DataInputStream dis = null;
      try {
        dis = new DataInputStream(new BufferedInputStream(new FileInputStream(source.file)));
        AppLog.log(1, "Using FileInputStream");
        // The stream's available() count stands in for the total length, which is why this path is
        // kept for files below the int limit.
        Mp4Box boxes = new Mp4Box(dis, dis.available(), false);
        DataBoxHeader mdat = boxes.dataHeader();
        // The data offset is the box's offset plus its header: 16 bytes for a large-size header, 8
        // otherwise. A box at 1000 with an 8-byte header gives 1008.
        if (mdat != null) {
          long headSize = boxes.offsetOf(mdat);
          mdat.offset = (mdat.largeSize ? 16L : 8L) + headSize;
        }
        return boxes;
      } catch (Exception e) {
        AppLog.logError(4, "Error parsing FileInputStream", e);
      } finally {
        IoUtils.closeQuietly(dis);
      }
    }
    return null;
  }

  /**
   * Failures come back as the exception's class name in the result instead of being thrown.
   */
  public ParseResult parseContentUri(MediaSource source) {
    InputStream fis = null;
    DataInputStream dis = null;
    try {
      fis = context.getContentResolver().openInputStream(source.uri);
    } catch (Exception e) {
      AppLog.logError(4, "Error parsing ContentResolver InputStream", e);
      return new ParseResult(null, e.getClass().getName());
    }
    try {
      // openInputStream can return null, and that case is reported as an error rather than parsed.
      if (fis == null) {
        return new ParseResult(null, "null ContentResolver InputStream");
      }
      dis = new DataInputStream(new BufferedInputStream(fis));
      AppLog.log(1, "Using ContentResolver InputStream");
      // Uses the larger of available() and the size stored on the source, since available() can
      // undercount a content stream.
      long size = Math.max(dis.available(), source.size);
      return new ParseResult(new Mp4Box(dis, size, false), null);
    } catch (Exception e) {
      AppLog.logError(4, "Error parsing ContentResolver InputStream", e);
      return new ParseResult(null, e.getClass().getName());
    } finally {
      IoUtils.closeQuietly(fis);
      IoUtils.closeQuietly(dis);
    }
  }

}
