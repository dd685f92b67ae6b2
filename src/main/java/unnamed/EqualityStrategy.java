/*
 * Equivalence strategy with two shared instances: EQUALS (mode 0) compares and hashes through the
 * objects' own equals and hashCode, while IDENTITY hashes by identity.
 */
package unnamed;

import java.io.Serializable;

public final class EqualityStrategy extends IoUtils implements Serializable {
	public static final EqualityStrategy EQUALS;
	public static final EqualityStrategy IDENTITY;
	public final int mode;

	static {
		EQUALS = new EqualityStrategy(0);
		IDENTITY = new EqualityStrategy(1);
	}

	public EqualityStrategy(final int mode) {
		super(0);
		this.mode = mode;
	}

	@Override
	public final boolean equivalent(final Object o, final Object o2) {
		switch (this.mode) {
			default: {
				return false;
			}
			case 0: {
				// Mode 0 calls o.equals, so o must not be null.
				return o.equals(o2);
			}
		}
	}

	@Override
	public final int hash(final Object o) {
		switch (this.mode) {
			default: {
				return System.identityHashCode(o);
			}
			case 0: {
				return o.hashCode();
			}
		}
	}
}
