// Stand-in for Compose runtime's SnapshotMutationPolicy (minified K.T_2); D is the structural
// equality policy.
package K;

import java.util.Objects;

public final class T_2 {
    public static final T_2 D = new T_2();

    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
