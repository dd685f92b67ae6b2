/*
 * Holds the state of one suspended call to FastStartManager.prepareOutput: the fields keep its
 * source, output, timeout, result and failure between resumptions. invokeSuspend records the
 * resumed value, sets the top bit of labelBits and calls prepareOutput again with null and false
 * arguments and this object, so the owner can continue from the state stored here.
 */
package unnamed;

public final class ScopedContinuation extends Continuation2 {

  public final FastStartManager owner;
  public MediaSource source;
  public Output output;
  public Long timeout;
  public Object result;
  public Throwable failure;
  public StateHolder stateHolder;
  public boolean done;
  public int labelBits;

  public ScopedContinuation(FastStartManager owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.prepareOutput(null, null, false, this);
  }
}
