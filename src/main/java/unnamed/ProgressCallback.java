package unnamed;

/**
 * Told of each step of a repair's progress.
 */
public interface ProgressCallback {
    void onProgress(ProgressReporter progress, ProgressStage stage);
}
