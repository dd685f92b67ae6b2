/*
 * Holds one ConcurrentHashMap created at construction: kind 1 uses the default constructor, and
 * any other kind passes an initial capacity of 16.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
  public final ConcurrentHashMap cache;
  
  public ConcurrentCache(int kind) {
    ConcurrentHashMap map;
    switch (kind) {
      case 1:
        map = new ConcurrentHashMap<>();
        break;
      default:
        map = new ConcurrentHashMap<>(16);
    }

    this.cache = map;
  }
}
