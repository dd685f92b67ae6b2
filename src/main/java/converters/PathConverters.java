package converters;

import android.net.Uri;

import java.io.File;

/**
 * How the Video table stores Uris and files: as their strings, null as null.
 */
public final class PathConverters {
    public String fromUri(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public Uri toUri(String value) {
        return value == null ? null : Uri.parse(value);
    }

    public String fromFile(File file) {
        return file == null ? null : file.getPath();
    }

    public File toFile(String value) {
        return value == null ? null : new File(value);
    }
}
