package enums;

import com.calnorel.brilevan.repair.RepairState;

/**
 * The numbers the wizard screens compare a repair state with: its position counted from 1, except
 * that every failure to read the input or copy its data counts as CANT_OPEN_INPUT, the file error.
 */
public final class Ordinals {
    public static int ordinal(RepairState state) {
        if (state == RepairState.INVALID_INPUT || state == RepairState.COPYING_ERROR) {
            state = RepairState.CANT_OPEN_INPUT;
        }
        return state.ordinal() + 1;
    }
}
