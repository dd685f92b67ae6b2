package action;

/**
 * What the result screen does with a repaired video once it is unlocked.
 */
public interface UnlockAction {
    void perform();
}
