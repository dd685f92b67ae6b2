/*
 * Pairs a key with its own EntryStore, a reference count and a disposable flag, with equality,
 * hashCode and toString over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RefCountedEntry {

  public final Object key;
  public final EntryStore store;
  public int refCount;
  public boolean isDisposable;
  
  public RefCountedEntry(Object key) {
    // Each entry creates its own EntryStore, and the count starts at zero.
    EntryStore store = new EntryStore(0);
    this.key = key;
    this.store = store;
    this.refCount = 0;
    this.isDisposable = false;
  }
  
  
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof RefCountedEntry) {
        RefCountedEntry entry = (RefCountedEntry) other;
        // Stores are compared by identity, so two entries with distinct store objects are never
        // equal even when key, count and flag match.
        if (Intrinsics.areEqual(key, entry.key) && store == entry.store && refCount == entry.refCount && isDisposable == entry.isDisposable) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode() {
    Object key = this.key;
    // A null key contributes 0; the running hash is multiplied by 31 before each field is mixed
    // in.
    int hash = key == null ? 0 : key.hashCode();
    hash = hash * 31;
    int hashCode = store.hashCode();
    hash = (hash + hashCode) * 31;
    int combined = Formatter.hashStep(this.refCount, hash, 31);
    // Boolean.hashCode gives 1231 for true and 1237 for false, added as the last term.
    int isDisposable = Boolean.hashCode(this.isDisposable);
    return combined + isDisposable;
  }
  
  @Override
  public final String toString() {
    Object key = this.key;
    EntryStore store = this.store;
    int refCount = this.refCount;
    boolean isDisposable = this.isDisposable;
    StringBuilder sb = new StringBuilder();
    sb.append("Entry(key=");
    sb.append(key);
    sb.append(", store=");
    sb.append(store);
    sb.append(", refCount=");
    sb.append(refCount);
    sb.append(", isDisposable=");
    sb.append(isDisposable);
    sb.append(")");
    return sb.toString();
  }
}
