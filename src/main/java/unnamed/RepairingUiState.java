/*
 * Immutable UI state pairing an optional recording progress with a stopping flag, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

/**
 * UI state holder data
 */
public final class RepairingUiState {

    public final RecordingProgress progress;
    public final boolean stopping;

    /**
     * Bit 1 of mask drops the given progress to null; bit 2 clear makes stopping true, so mask 0
     * keeps progress with stopping true and mask 3 gives null and false.
     */
    public RepairingUiState(RecordingProgress progress, int mask) {
        RecordingProgress initialProgress = (mask & 1) != 0 ? null : progress;
        boolean initialStopping = (mask & 2) == 0;
        this.progress = initialProgress;
        this.stopping = initialStopping;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RepairingUiState)) {
            return false;
        }
        RepairingUiState that = (RepairingUiState) other;
        if (!Intrinsics.areEqual(this.progress, that.progress)) {
            return false;
        }
        return this.stopping == that.stopping;
    }

    @Override
    public int hashCode() {
        int progressHash = progress == null ? 0 : progress.hashCode();
        return progressHash * 31 + Boolean.hashCode(stopping);
    }

    @Override
    public String toString() {
        return "UiState(progress=" + progress + ", stopping=" + stopping + ")";
    }
}
