/*
 * A key type that carries its own BindingSet, with a shared SKIP_TRACE instance that has empty
 * bindings and a random UUID. resolveBindings combines the key's bindings with defaultBindings:
 * when either is EMPTY it returns the other, and otherwise it merges every map in both chains into
 * one BindingMap, rejecting keys that appear twice.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public final class SkipTraceKey extends BaseKey {

  public static final SkipTraceKey SKIP_TRACE;

  static {
    // A new UUID is drawn each time the class loads, so SKIP_TRACE's id and derived key differ
    // between runs.
    UUID id = UUID.randomUUID();
    SKIP_TRACE = new SkipTraceKey(
      "<skip trace>",
      id,
      nameOf(id),
      Bindings.EMPTY,
      KeyOptionsFactory.defaults()
    );
  }

  public final BindingSet bindings;

  public SkipTraceKey(String name, UUID id, String key, BindingSet bindings, KeyOptions options) {
    super(name, id, key, options);
    // The bindings must report valid before they are stored.
    PaintBrush.require(bindings.valid);
    this.bindings = bindings;
  }

  @Override
  public final BindingSet resolveBindings() {
    BindingSet parent = this.defaultBindings();
    BindingSet bindings = this.bindings;
    BindingSet result;
    if (bindings == Bindings.EMPTY) {
      result = parent;
    } else {
      if (parent != Bindings.EMPTY) {
        Set<BindingSet> sets = Sets.of(2, bindings, parent);
        // The size checks handle a set that holds fewer than two distinct entries.
        if (sets.isEmpty()) {
          result = Bindings.EMPTY;
        } else if (sets.size() == 1) {
          result = sets.iterator().next();
        } else {
          // The first pass sums map sizes along each set's next chain; for example, a chain with
          // maps of sizes 2 and 1 plus a parent of size 3 gives a capacity of 6.
          int requiredCapacity = 0;

          Iterator<BindingSet> iterator = sets.iterator();
          while (iterator.hasNext()) {
            BindingSet set = iterator.next();

            do {
              requiredCapacity += set.map.size;
              set = set.next;
            } while (set != null);
          }
          if (requiredCapacity == 0) {
            result = Bindings.EMPTY;
          } else {
            BindingMap map = new BindingMap(requiredCapacity);

            iterator = sets.iterator();
            while (iterator.hasNext()) {
              BindingSet set = iterator.next();

              do {
                for (int i = 0; i < set.map.size; ++i) {
                  // put returns the earlier value for a key, so a non-null result passes unique as
                  // false and the check fails with the duplicate key.
                  boolean unique = map.put(set.map.keyAt(i), set.map.valueAt(i)) == null;
                  PaintBrush.checkArgument(set.map.keyAt(i), "Duplicate bindings: %s", unique);
                }

                set = set.next;
              } while (set != null);
            }
            // The merged map is built with a null parent.
            result = new Bindings(null, map).build();
          }
        }
      } else {
        result = bindings;
      }
    }
    return result;
  }

  @Override
  public final BindingSet defaultBindings() {
    return Bindings.EMPTY;
  }
}
