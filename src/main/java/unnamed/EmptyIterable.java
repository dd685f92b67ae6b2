package unnamed;

import java.util.Iterator;

/** An {@link ItemSequence} that yields no elements. */
public final class EmptyIterable implements ItemSequence {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final EmptyIterable INSTANCE = new EmptyIterable();

  @Override
  public final Iterator iterator() {
    return NoElementsIterator.INSTANCE;
  }
}
