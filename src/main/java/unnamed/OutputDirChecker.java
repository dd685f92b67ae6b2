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
     * existing file named str adds its length to usable space. Example: 100 MB free, existing 20
     * MB, 110 MB needed gives true.
     */
    public final boolean hasEnoughSpace(File file, long j, String str) {
        if (file == null) {
            return false;
        }
        if (file.canWrite()) {
            File file2 = new File(file, "video_repair.txt");
            try {
                file2.createNewFile();
                file2.delete();
                this.notWritable = false;
                long usableSpace = file.getUsableSpace();
                File file3 = new File(file, str);
                if (file3.exists()) {
                    usableSpace += file3.length();
                }
                if (usableSpace >= j) {
                    AppLog.log(1, "Selected output dir " + file);
                    return true;
                }
                long usableSpace3 = file.getUsableSpace();
                AppLog.log(3, "Not enough free space at " + file + " " + usableSpace3 + " required " + j);
                return false;
            } catch (IOException e) {
                // the test file could not be created: reported as not writable below
            }
        }
        AppLog.log(3, "Path not writable " + file);
        return false;
    }
}
