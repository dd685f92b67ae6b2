/*
 * Maps each MigrationKey to one RegistryEntry, in insertion order. addEntry refuses a key that is
 * already present, so each key has exactly one entry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryRegistry {
  public final LinkedHashMap entriesByClass;
  public final LinkedHashMap pendingEntries;

  /**
   * Both kind values build the same two empty maps.
   */
  public EntryRegistry(int kind) {
    switch (kind) {
      case 1:
        this.entriesByClass = new LinkedHashMap();
        this.pendingEntries = new LinkedHashMap();
        return;
      default:
        this.entriesByClass = new LinkedHashMap();
        this.pendingEntries = new LinkedHashMap();
        return;
    }
  }

  /**
   * A duplicate key leaves the map as it is and reports a message naming the key's class through
   * Failures.fail.
   */
  public void addEntry(MigrationKey klass, DrawStep firstStep, DrawStep secondStep, EntryOptions options) {
      LinkedHashMap linkedHashMap = this.entriesByClass;
      if (!linkedHashMap.containsKey(klass)) {
          RegistryEntry entry = new RegistryEntry(klass, firstStep, secondStep, options);
          linkedHashMap.put(klass, entry);
          return;
      }
      Failures.fail(Concat.join("An `entry` with the same `clazz` has already been added: ", klass.getName(), "."));
  }
}
