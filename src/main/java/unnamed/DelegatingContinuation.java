/*
 * Resumes a suspended SettingsStore.handle call: invokeSuspend saves the value in result, sets the
 * sign bit of label and calls owner.handle again with itself.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation2 {
	public Object result;
	public int label;
	public final SettingsStore owner;

	public DelegatingContinuation(SettingsStore owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.handle(null, this);
	}
}
