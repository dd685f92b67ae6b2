/*
 * Abstract type that joins DefaultsParent with DefaultsContract and adds only a constant.
 */
package unnamed;

public abstract class DefaultsBase extends DefaultsParent implements DefaultsContract {
    public static final int $stable = 0;
}
