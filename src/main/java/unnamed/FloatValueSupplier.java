/*
 * Supplies a float read from the owner's state: selector 0 picks startValue and any other selector
 * picks endValue, each taken through intValue before widening to float.
 */
package unnamed;

public final class FloatValueSupplier implements Producer {
	public final int selector;

	public final IndicatorNode owner;

	public FloatValueSupplier(final IndicatorNode owner, final int selector) {
		this.selector = selector;
		this.owner = owner;
	}

	@Override
	public final Object get() {
		int value;
		switch (selector) {
			case 0: {
				value = this.owner.state.startValue.intValue();
				break;
			}
			default: {
				value = this.owner.state.endValue.intValue();
				break;
			}
		}
		return (float)value;
	}
}
