package com.mp4.repair.core;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

import com.mp4.repair.SampleTrack;
import unnamed.AppLog;
import unnamed.NalSampleRecoverer;
import unnamed.Sample;

/**
 * Checks whether the sample table of a video track matches the data in the file. A video sample
 * holds NAL units, each after its length (4 bytes, big-endian); the units must fill the sample
 * exactly, each of a length the repair accepts (NalSampleRecoverer.isValidSampleSize).
 */
public class SampleValidator {
    private final RandomAccessFile file;
    private final SampleTrack track;

    public SampleValidator(RandomAccessFile file, SampleTrack track) {
        this.file = file;
        this.track = track;
    }

    /**
     * Walks the samples in file order.
     *
     * @param timeLimit seconds; once passed, the samples checked so far decide
     * @return false if a sample lies past the end of the file or its NAL units don't fill it
     */
    public boolean validate(long timeLimit) throws IOException {
        long deadline = System.nanoTime() + timeLimit * 1000000000L;
        long length = file.length();
        ArrayList<Sample> samples = new ArrayList<>(track.getSamples());
        Collections.sort(samples, (a, b) -> Long.compare(a.offset, b.offset));
        for (int i = 0; i < samples.size(); i++) {
            if (System.nanoTime() - deadline >= 0) {
                AppLog.log(1, "Validation time limit reached after " + i + " of " + samples.size() + " samples");
                return true;
            }
            Sample sample = samples.get(i);
            long end = sample.offset + sample.size;
            if (end > length) {
                AppLog.log(1, "Sample at " + sample.offset + " ends past the end of the file");
                return false;
            }
            long from = sample.offset;
            while (from + 4 <= end) {
                file.seek(from);
                int nalSize = file.readInt();
                if (!NalSampleRecoverer.isValidSampleSize(nalSize)) {
                    break;
                }
                from += 4 + nalSize;
            }
            if (from != end) {
                AppLog.log(1, "Sample at " + sample.offset + " of size " + sample.size + " doesn't match its NAL units");
                return false;
            }
        }
        return true;
    }
}
