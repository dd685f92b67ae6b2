/*
 * Holder subclass that carries one mutable, untyped data value.
 */
package unnamed;

public final class DataHolder extends HolderBase {
    public Object data;
}
