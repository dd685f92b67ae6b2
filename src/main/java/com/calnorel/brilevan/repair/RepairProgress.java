package com.calnorel.brilevan.repair;

import unnamed.ProgressStage;

/**
 * A repair's progress: the fraction done in the current step, and the audio and video counts.
 */
public final class RepairProgress {
    public final float fraction;
    public final ProgressStage mode;
    public final int count;
    public final int total;

    public RepairProgress(float fraction, ProgressStage mode, int count, int total) {
        this.fraction = fraction;
        this.mode = mode;
        this.count = count;
        this.total = total;
    }
}
