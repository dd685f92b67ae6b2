/*
 * A RepairState that also exposes a current StateSnapshot.
 */
package unnamed;

public interface StateHolder extends RepairState {
    StateSnapshot getCurrentState();
}
