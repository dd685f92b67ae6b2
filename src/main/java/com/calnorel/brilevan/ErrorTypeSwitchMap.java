/*
 * Maps each analysis ErrorType ordinal to a fixed case number from 1 to 5, so a switch over
 * map[type.ordinal()] keeps working even if the enum's declaration order changes.
 */
package com.calnorel.brilevan;

class ErrorTypeSwitchMap {
    static final int[] $SwitchMap$com$calnorel$brilevan$analysis$ErrorType;

    static {
        $SwitchMap$com$calnorel$brilevan$analysis$ErrorType = new int[com.calnorel.brilevan.analysis.ErrorType.values().length];
        // Each entry is guarded on its own: if a constant is absent at runtime, the
        // NoSuchFieldError is swallowed and that slot stays 0, like any ordinal not listed.
        try {
            $SwitchMap$com$calnorel$brilevan$analysis$ErrorType[com.calnorel.brilevan.analysis.ErrorType.MISSING_FILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnorel$brilevan$analysis$ErrorType[com.calnorel.brilevan.analysis.ErrorType.BAD_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnorel$brilevan$analysis$ErrorType[com.calnorel.brilevan.analysis.ErrorType.EMPTY_FILE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnorel$brilevan$analysis$ErrorType[com.calnorel.brilevan.analysis.ErrorType.TOO_SMALL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$calnorel$brilevan$analysis$ErrorType[com.calnorel.brilevan.analysis.ErrorType.IO_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
