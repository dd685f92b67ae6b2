/*
 * Holds an owner, key and value fixed at construction, plus an index and a handle that can change;
 * the constructor leaves handle null.
 */
package unnamed;

public final class IndexedEntry {

  public final Owner owner;
  public final Object key;
  public final Object value;
  public int index;
  public Handle handle;

  public IndexedEntry(Owner owner, int index, Object key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
    this.index = index;
  }
}
