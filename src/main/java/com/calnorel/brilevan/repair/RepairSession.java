package com.calnorel.brilevan.repair;

import android.net.Uri;

/**
 * One repair at a time: its input, reference and output, its state and its progress.
 */
public interface RepairSession {
    void setInput(Uri input, boolean inPlace);

    void setReferenceUri(Uri uri);

    void addListener(StateListener listener);

    void removeListener(StateListener listener);

    void startRepair(boolean repairBroken);

    String getOutputName();

    String getReferenceName();

    long getInputSize();

    boolean canRepairInPlace();

    void repairInPlace();

    boolean isInPlace();

    boolean isTaskRunning();

    void cancel();

    void reset();

    void retry();

    void continueRepair();

    RepairState getState();

    String getInputName();

    Uri getInputUri();

    RepairProgress getProgress();
}
