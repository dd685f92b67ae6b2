// Stand-in for the R8-merged class whose kind 28 is androidx.collection's internal Lock, the monitor
// the real LruCache synchronizes on; callers use it only as a lock object.
package unnamed;

public final class SessionDetailsProvider {
    /** kind is the R8 class-merge selector. */
    public SessionDetailsProvider(int kind) {
    }
}
