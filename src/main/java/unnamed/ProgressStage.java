package unnamed;

/**
 * The steps of a repair: copying the media data, recovering the samples, saving the result.
 */
public enum ProgressStage {
    COPY, SAMPLES, SAVE
}
