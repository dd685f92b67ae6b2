package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class OutputDirChecker {
    public final Context context;
    public long lastChecked;
    public boolean notWritable;
    public boolean checkedOnce;

    public OutputDirChecker(MediaSource mediaSource, Context context) {
        this.context = context;
        this.notWritable = true;
    }

    /**
     * A null directory gives false. The test file is created and deleted to probe writing. An
     * existing file named fileName adds its length to usable space. Example: 100 MB free, existing 20
     * MB, 110 MB needed gives true.
     */
    public final boolean hasEnoughSpace(File file, long required, String fileName) {
        if (file == null) {
            return false;
        }
        if (file.canWrite()) {
            File testFile = new File(file, "video_repair.txt");
            try {
                testFile.createNewFile();
                testFile.delete();
                this.notWritable = false;
                long usableSpace = file.getUsableSpace();
                File existing = new File(file, fileName);
                if (existing.exists()) {
                    usableSpace += existing.length();
                }
                if (usableSpace >= required) {
                    AppLog.log(1, "Selected output dir " + file);
                    return true;
                }
                long freeSpace = file.getUsableSpace();
                AppLog.log(3, "Not enough free space at " + file + " " + freeSpace + " required " + required);
                return false;
            } catch (IOException e) {
                // the test file could not be created: reported as not writable below
            }
        }
        AppLog.log(3, "Path not writable " + file);
        return false;
    }
}
