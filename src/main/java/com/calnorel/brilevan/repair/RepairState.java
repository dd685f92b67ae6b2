package com.calnorel.brilevan.repair;

/**
 * The states of a repair session. The wizard screens compare them by number, through
 * enums.Ordinals.
 */
public enum RepairState {
    NOT_INITIALIZED,
    PROCESSING_INPUT,
    INPUT_NOT_BROKEN,
    NO_REFERENCE,
    INVALID_REFERENCE_SET,
    READY,
    REPAIRING,
    INVALID_REFERENCE_CHANGE,
    BAD_CODEC,
    NO_WRITABLE_DIR,
    NO_SPACE,
    DONE,
    CANCELLED,
    CANT_OPEN_INPUT,
    INVALID_INPUT,
    COPYING_ERROR,
    REPAIR_ERROR
}
