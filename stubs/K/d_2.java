// Stand-in for Compose runtime's mutableStateOf (minified K.d_2.E): a plain holder, set on the
// main thread, that keeps its value unless the policy finds the new one equivalent.
package K;

public final class d_2 implements f0_2 {
    private final T_2 policy;
    private Object value;

    private d_2(Object value, T_2 policy) {
        this.value = value;
        this.policy = policy;
    }

    public static f0_2 E(Object value, T_2 policy) {
        return new d_2(value, policy);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (!policy.equivalent(value, newValue)) {
            value = newValue;
        }
    }
}
