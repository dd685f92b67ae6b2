/*
 * Wraps a single long in a WrappedValue; the value is final.
 */
package unnamed;

public final class PackedValue extends WrappedValue {
    public final long value;

    public PackedValue(long value) {
        this.value = value;
    }
}
