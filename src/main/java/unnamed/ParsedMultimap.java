/*
 * Merges the entries of two sources in order into one insertion-ordered map. For a repeatable key,
 * values from both sources pile up in a list; any other key keeps only the last value seen. After
 * merging, the lists and the map are wrapped as unmodifiable. writeTo then sends each key to the
 * handler as a single value or as an iterator over its list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An {@link EntryProcessor} that merges the entries of two sources into an unmodifiable map.
 * Values of repeatable keys are collected into unmodifiable lists.
 */
public final class ParsedMultimap extends EntryProcessor {
  public final Map<EntryKey, Object> entries;

  public ParsedMultimap(EntrySource first, EntrySource second) {
    LinkedHashMap<EntryKey, Object> entries = new LinkedHashMap<>();

    // Order matters: the second source's single values replace the first's, and its repeated
    // values are appended after the first's.
    populate(entries, first);
    populate(entries, second);

    // Lists are wrapped only after both sources are read, because populate has to append to them.
    for (Map.Entry<EntryKey, Object> entry : entries.entrySet()) {
      if (entry.getKey().repeatable) {
        entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
      }
    }

    this.entries = Collections.unmodifiableMap(entries);
  }

  /**
   * A value of the wrong type makes valueType.cast throw ClassCastException. A repeatable key
   * holding a in the first source and b in the second ends as [a, b].
   */
  public static void populate(LinkedHashMap<EntryKey, Object> entries, EntrySource map) {
    for (int i = 0; i < map.count(); i++) {
      EntryKey key = map.keyAt(i);

      boolean collection = key.repeatable;
      Class<?> valueType = key.valueType;

      Object value = entries.get(key);
      if (collection) {
        if (value == null) {
          entries.put(key, value = new ArrayList<>());
        }
        ((List<Object>) value).add(valueType.cast(map.valueAt(i)));
      } else {
        // Putting an existing key replaces its value but keeps the key at its first position in
        // the map.
        entries.put(key, valueType.cast(map.valueAt(i)));
      }
    }
  }

  @Override
  public final void writeTo(EntryHandler pw, HandlerContext chunkPool) {
    for (Map.Entry<EntryKey, Object> entry : entries.entrySet()) {
      EntryKey key = entry.getKey();
      Object value = entry.getValue();

      if (key.repeatable) {
        pw.handleRepeated(key, ((List<Object>) value).iterator(), chunkPool);
      } else {
        pw.handle(key, value, chunkPool);
      }
    }
  }

  @Override
  public final int size() {
    return entries.size();
  }

  @Override
  public final Set<EntryKey> keys() {
    return entries.keySet();
  }
}
