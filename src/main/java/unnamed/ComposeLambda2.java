/*
 * Captures every argument of one ComposeUtilsKt.LayoutWithBackground call except the composer and
 * the changed flags, so the call can be replayed later through the two-argument PairFunction
 * interface.
 */
package unnamed;

public final class ComposeLambda2 implements PairFunction {
	public final LayoutModifier owner;
	public final ContentLambda first;
	public final PairFunction second;
	public final ContentLambda third;
	public final PairFunction fourth;
	public final int flags;
	public final long startOffset;
	public final long endOffset;
	public final LayoutScope scope;
	public final ContentLambda fifth;
	public final int changedFlags;
	public final int defaultFlags;

	public ComposeLambda2(
		LayoutModifier owner,
		ContentLambda first,
		PairFunction second,
		ContentLambda third,
		PairFunction fourth,
		int flags,
		long startOffset,
		long endOffset,
		LayoutScope scope,
		ContentLambda fifth,
		int changedFlags,
		int defaultFlags) {
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.flags = flags;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.scope = scope;
		this.fifth = fifth;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		// The first argument must be a ComposerHandle; the second is ignored.
		ComposerHandle composer = (ComposerHandle) composerValue;
		// Changed flags are rebuilt from the captured changedFlags with bit 0 set and passed
		// through CloseUtils.updateFlags; defaultFlags goes through unchanged.
		int changed = CloseUtils.updateFlags(this.changedFlags | 1);
		ComposeUtilsKt.LayoutWithBackground(
			this.owner,
			this.first,
			this.second,
			this.third,
			this.fourth,
			this.flags,
			this.startOffset,
			this.endOffset,
			this.scope,
			this.fifth,
			composer,
			changed,
			this.defaultFlags);

		// The result is always UnitValue.INSTANCE.
		return UnitValue.INSTANCE;
	}
}
