/*
 * Suspension frame for AnimationRunner.execute: it keeps the resume result, a label and two saved
 * floats, and resuming calls execute again with this frame instead of a first argument.
 */
package unnamed;

public final class AnimationContinuation extends ResumableFrame {
    public final AnimationRunner owner;
    public float startValue;
    public float endValue;
    public Object result;
    public int label;

    public AnimationContinuation(AnimationRunner owner, ResumableFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
