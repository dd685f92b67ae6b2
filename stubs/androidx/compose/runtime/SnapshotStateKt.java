// Stand-in for Compose runtime's mutableStateOf and structuralEqualityPolicy (Compose is not served
// here): a plain holder, set on the main thread, that keeps its value unless the policy finds the
// new one equivalent; the structural policy compares with equals.
package androidx.compose.runtime;

import java.util.Objects;

public final class SnapshotStateKt {
    private static final SnapshotMutationPolicy<Object> STRUCTURAL_EQUALITY_POLICY = new SnapshotMutationPolicy<Object>() {
        @Override
        public boolean equivalent(Object a, Object b) {
            return Objects.equals(a, b);
        }
    };

    private SnapshotStateKt() {
    }

    public static <T> MutableState<T> mutableStateOf(T value, SnapshotMutationPolicy<T> policy) {
        return new SnapshotMutableStateImpl<>(value, policy);
    }

    @SuppressWarnings("unchecked")
    public static <T> SnapshotMutationPolicy<T> structuralEqualityPolicy() {
        return (SnapshotMutationPolicy<T>) STRUCTURAL_EQUALITY_POLICY;
    }

    private static final class SnapshotMutableStateImpl<T> implements MutableState<T> {
        private final SnapshotMutationPolicy<T> policy;
        private T value;

        SnapshotMutableStateImpl(T value, SnapshotMutationPolicy<T> policy) {
            this.value = value;
            this.policy = policy;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public void setValue(T newValue) {
            if (!policy.equivalent(value, newValue)) {
                value = newValue;
            }
        }
    }
}
