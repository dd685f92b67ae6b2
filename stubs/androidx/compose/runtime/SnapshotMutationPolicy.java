// Stand-in for Compose runtime's SnapshotMutationPolicy (Compose is not served here): decides
// whether a new state value counts as the same as the current one.
package androidx.compose.runtime;

public interface SnapshotMutationPolicy<T> {
    boolean equivalent(T a, T b);
}
