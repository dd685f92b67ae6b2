/*
 * Callback taking an int with an object, plus a reset hook.
 */
package unnamed;

public interface Callback {
    void accept(int i, Object obj);

    void reset();
}
