/*
 * IndexedEntry whose self() returns the entry itself; the constructor passes both arguments
 * straight to IndexedEntry.
 */
package unnamed;

public final class SelfReturningEntry extends IndexedEntry
{
    @Override
    public final IndexedEntry self() {
        return this;
    }
    
    public SelfReturningEntry(final EntryOwner owner, final int n) {
        super(owner, n);
    }
}
