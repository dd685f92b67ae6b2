package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the other videos beside a source file: plain files with an mp4 or mov extension, not the
 * source itself.
 */
public final class SiblingFilter implements FileFilter {
    public final File source;

    public SiblingFilter(File source) {
        this.source = source;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile() || file.getName().equals(source.getName())) {
            return false;
        }
        // The extension is matched without regard to case, so "clip.MP4" is accepted.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".mp4") || name.endsWith(".mov");
    }
}
