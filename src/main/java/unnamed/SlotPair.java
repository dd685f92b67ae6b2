/*
 * A mutable holder for two Slot references, first and second, both null until set.
 */
package unnamed;

public final class SlotPair {
	public Slot first;
	public Slot second;
}
