package unnamed;

import android.net.Uri;

import com.calnorel.brilevan.repair.CodecValidator;

import java.io.File;

/**
 * Checks candidate files for use as the input's reference: a whole video whose codecs the repair
 * can take. Counts the candidates that parsed, and holds the search's reason when none was found.
 * The input is not stored.
 */
public final class SiblingValidator {
    public final Stoppable cancelled;
    public final MediaUriResolver resolver;
    public String reason;
    public int parsedCount;

    public SiblingValidator(MediaSource input, Stoppable cancelled, MediaUriResolver resolver) {
        this.cancelled = cancelled;
        this.resolver = resolver;
    }

    /**
     * A candidate passes when it parses with a moov and an mdat and no box cut off, and the repair
     * can take its codecs.
     */
    public boolean isValid(File candidate) {
        MediaSource source = resolver.resolve(Uri.fromFile(candidate));
        Mp4Box box = new VideoMetadataLoader(resolver.context, false).parseVideo(source, cancelled).moov;
        if (box == null) {
            return false;
        }
        parsedCount++;
        return box.isComplete() && new CodecValidator().validate(box) == null;
    }
}
