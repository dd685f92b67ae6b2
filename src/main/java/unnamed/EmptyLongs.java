/*
 * Holds EMPTY, one shared zero-length long array set once at class load.
 */
package unnamed;

public abstract class EmptyLongs {
    public static final long[] EMPTY;

    static {
        new LongArrayFactory(0);
        EMPTY = new long[0];
    }
}
