/*
 * Stateless SpecFactory whose createSpec returns a new ModuleMarker built with 24 on each call and
 * ignores its params.
 */
package unnamed;

public final class FixedDurationSpec implements SpecFactory {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FixedDurationSpec;
    }

    @Override
    public final int hashCode() {
        // Every instance is equal, so a constant hash keeps equals and hashCode consistent.
        return 0;
    }

    @Override
    public final TimedInterval createSpec(SpecParams params) {
        return new ModuleMarker(24);
    }
}
