/*
 * Versioned record pairing an untyped payload with an int kind. The second constructor argument is
 * passed to the superclass.
 */
package unnamed;

public final class IndexedObject extends VersionedRecord
{
    public final Object payload;
    public final int kind;

    public IndexedObject(final int kind, final int n2, final Object payload) {
        super(n2);
        this.payload = payload;
        this.kind = kind;
    }
}
