package com.calnorel.brilevan.repair;

/**
 * Told by the repair session when its state or its progress changes.
 */
public interface StateListener {
    void onStateChanged();

    void onProgressChanged();
}
