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

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file == null ? null : file.getPath();
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Mp4Box getSource() {
        return moov;
    }

    public void setSource(Mp4Box source) {
        moov = source;
    }

    /** Parsed, with a moov and an mdat and no box cut off. */
    public boolean isValid() {
        return moov != null && moov.isComplete();
    }

    /** The video track of the parsed boxes. */
    public Box getTrack() {
        return moov.videoTrack();
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
