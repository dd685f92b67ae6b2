package unnamed;

/**
 * What a finished repair gives: the share of the data recovered as samples, the audio and video
 * seconds, and the offset at which the playable copy starts in a protected result (0 if none).
 */
public final class SaveResult {
    public final float repairedPercentage;
    public final int audioDuration;
    public final int videoDuration;
    public final int offset;

    public SaveResult(float repairedPercentage, int audioDuration, int videoDuration, int offset) {
        this.repairedPercentage = repairedPercentage;
        this.audioDuration = audioDuration;
        this.videoDuration = videoDuration;
        this.offset = offset;
    }
}
