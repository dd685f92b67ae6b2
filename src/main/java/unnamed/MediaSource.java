package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A video that the user gave: its uri, the file behind it where there is one, its name and size,
 * and once parsed, its boxes.
 */
public final class MediaSource {
    public Uri uri;
    public File file;
    public String name;
    public long size;
    public boolean screenRecording;
    public Mp4Box moov;

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
