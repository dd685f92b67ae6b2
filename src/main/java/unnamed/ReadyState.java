/*
 * Immutable state holding a repair input, an optional reference name and two flags about that
 * reference.
 */
package unnamed;

public final class ReadyState implements InputState {
    public final RepairInput input;
    public final String referenceName;
    public final boolean referenceLoading;
    public final boolean invalidReference;

    public ReadyState(RepairInput input, String referenceName, boolean referenceLoading, boolean invalidReference) {
        this.input = input;
        this.referenceName = referenceName;
        this.referenceLoading = referenceLoading;
        this.invalidReference = invalidReference;
    }

    @Override
    public final RepairInput getInput() {
        return input;
    }

    @Override
    public final boolean equals(Object compare) {
        if (this != compare) {
            if (compare instanceof ReadyState) {
                ReadyState readyState = (ReadyState) compare;
                // input is compared with equals and must not be null on this side; referenceName
                // may be null on either side through Equality.areEqual; the two flags compare
                // directly.
                if (input.equals(readyState.input) && Equality.areEqual(referenceName, readyState.referenceName) && referenceLoading == readyState.referenceLoading && invalidReference == readyState.invalidReference) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null referenceName contributes 0, and the hash is built from the same four fields that
        // equals compares.
        int hash = CodegenUtils.hashField(((input.hashCode() * 31) + (referenceName == null ? 0 : referenceName.hashCode())) * 31, 31, referenceLoading);
        return Boolean.hashCode(invalidReference) + hash;
    }

    @Override
    public final String toString() {
        return "Ready(input=" + input + ", referenceName=" + referenceName + ", referenceLoading=" + referenceLoading + ", invalidReference=" + invalidReference + ")";
    }
}
