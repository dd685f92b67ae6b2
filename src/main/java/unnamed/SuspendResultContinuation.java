/*
 * A continuation whose invokeSuspend stores the value in result, sets the sign bit of label and
 * calls CoroutineSupport.suspendOrReturn with itself.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation2 {
	public Object result;
	public int label;

	public SuspendResultContinuation(Continuation cont) {
		super(cont);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return CoroutineSupport.suspendOrReturn(null, this);
	}
}
