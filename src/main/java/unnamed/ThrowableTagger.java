/*
 * Attaches tracing context to throwables in two weak maps keyed by the throwable. recordException
 * first records the throwable in seenThrowables and stops if it or any of its causes was recorded
 * before. Otherwise it reuses the entry of any cause already in extrasByThrowable. If neither
 * applies, it snapshots the current span chain's names, extras and trace id into a ChainedWorkKey.
 * Each map is guarded by locking on the map itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableTagger {
  /**
   * Weak keys let entries vanish once the throwable is no longer reachable; the value records
   * whether a cause had already been seen.
   */
  public static final WeakHashMap<Throwable, Boolean> seenThrowables = new WeakHashMap<>();

  public static final WeakHashMap<Throwable, ChainedWorkKey> extrasByThrowable =
      new WeakHashMap<>();

  public static void recordException(Throwable throwable) {
    boolean alreadySeenThrowable = false;
    synchronized (seenThrowables) {
      Throwable current = throwable;
      while (current != null) {
        if (seenThrowables.containsKey(current)) {
          alreadySeenThrowable = true;
          break;
        }
        current = current.getCause();
      }
      // The throwable is stored even when it was already seen, so a later exception that wraps it
      // stops at this step.
      seenThrowables.put(throwable, alreadySeenThrowable);
    }
    if (alreadySeenThrowable) {
      return;
    }
    ExtrasBuilder previousExtrasBuilder;
    synchronized (extrasByThrowable) {
      Throwable current = throwable;
      while (current != null) {
        if (extrasByThrowable.containsKey(current)) {
          break;
        }
        current = current.getCause();
      }
      if (current == null) {
        previousExtrasBuilder = null;
      } else {
        // A cause was already tagged: reuse its entry.
        extrasByThrowable.put(throwable, extrasByThrowable.get(current));
        previousExtrasBuilder = new ExtrasBuilder(20);
      }
    }
    if (previousExtrasBuilder != null) {
      return;
    }
    TraceContext trace = TraceContext.current();
    SpanNode span = trace.span;
    // With no current span there is nothing to attach, and the throwable gets no entry in
    // extrasByThrowable.
    if (span == null) {
      return;
    }
    ArrayList<SpanNode> spans = new ArrayList<>();
    do {
      spans.add(span);
      span = span.parent;
    } while (span != null);
    // The trace id comes from the first collected node, which is the current span, not the
    // outermost parent.
    UUID traceId = spans.get(0).traceId;
    int extrasSize = spans.size();
    ImmutableListIterator emptyIterator = ImmutableLists.EMPTY_ITERATOR;
    ArgumentChecks.checkNonnegative(extrasSize, "expectedSize");
    ArgumentChecks.checkNonnegative(extrasSize, "initialCapacity");
    Object[] extras = new Object[extrasSize];
    int namesSize = spans.size();
    ArgumentChecks.checkNonnegative(namesSize, "expectedSize");
    ArgumentChecks.checkNonnegative(namesSize, "initialCapacity");
    Object[] names = new Object[namesSize];
    int extrasCount = 0;
    int namesCount = 0;
    // Walks the reversed chain and fills names and extras in step, so index i of both arrays
    // describes the same span.
    for (SpanNode node : (List<SpanNode>) ListUtils.reverse(spans)) {
      String name = node.name;
      int namesNeeded = namesCount + 1;
      if (names.length < namesNeeded) {
        names = Arrays.copyOf(names, CapacityUtils.expandedCapacity(names.length, namesNeeded));
      } else if (false) {
        names = names.clone();
      }
      names[namesCount] = name;
      SpanExtras spanExtras = node.extras();
      int extrasNeeded = extrasCount + 1;
      if (extras.length < extrasNeeded) {
        extras = Arrays.copyOf(extras, CapacityUtils.expandedCapacity(extras.length, extrasNeeded));
      } else if (false) {
        extras = extras.clone();
      }
      extras[extrasCount] = spanExtras;
      extrasCount++;
      namesCount++;
    }
    synchronized (extrasByThrowable) {
      ImmutableAssociationSpliterator spanNames = ImmutableLists.fromArray(namesCount, names);
      // A null result from fromArray is turned into a NullPointerException that names the list.
      if (spanNames == null) {
        throw new NullPointerException("Null spansNames");
      }
      ImmutableAssociationSpliterator spanAttributes = ImmutableLists.fromArray(extrasCount, extras);
      if (spanAttributes == null) {
        throw new NullPointerException("Null extras");
      }
      extrasByThrowable.put(
          throwable, new ChainedWorkKey(spanNames, spanAttributes, traceId));
    }
  }
}
