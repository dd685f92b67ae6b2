// Stand-in for Compose runtime's MutableState (minified K.f0_2).
package K;

public interface f0_2 {
    Object getValue();

    void setValue(Object value);
}
