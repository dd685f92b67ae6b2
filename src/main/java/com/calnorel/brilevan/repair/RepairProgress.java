package com.calnorel.brilevan.repair;

import unnamed.ProgressStage;

/**
 * A repair's progress: the fraction done in the current step, and the audio and video seconds
 * recovered so far.
 */
public final class RepairProgress {
    public final float fraction;
    public final ProgressStage mode;
    public final int audioDuration;
    public final int videoDuration;

    public RepairProgress(float fraction, ProgressStage mode, int audioDuration, int videoDuration) {
        this.fraction = fraction;
        this.mode = mode;
        this.audioDuration = audioDuration;
        this.videoDuration = videoDuration;
    }
}
