package unnamed;

/**
 * A repair's progress: overallProgress runs from 0 to 1 (copy up to 0.2, samples up to 0.99, then
 * the save); sampleProgress is the share of the data recovered as samples, audioSeconds and
 * videoSeconds the audio and video seconds recovered so far.
 */
public final class ProgressReporter {
    public final ProgressCallback callback;
    public float overallProgress;
    public float sampleProgress;
    public int audioSeconds;
    public int videoSeconds;
    public int durationSeconds;

    public ProgressReporter(ProgressCallback callback) {
        this.callback = callback;
    }

    /** The copy step has done bytes of total. */
    public void update(long done, long total) {
        overallProgress = total == 0 ? 0.2F : done * 0.2F / total;
        callback.onProgress(this, ProgressStage.COPY);
    }

    public void report(ProgressStage stage, long done, long total) {
        callback.onProgress(this, stage);
    }

    /** The save step: 0 when it starts, 1 when it is done. */
    public void report(long done) {
        overallProgress = done == 0 ? 0.99F : 1F;
        callback.onProgress(this, ProgressStage.SAVE);
    }
}
