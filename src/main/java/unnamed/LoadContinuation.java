package unnamed;

public final class LoadContinuation extends ContinuationBase {
    public String tag;
    public SourceEntry dataSource;
    public Object result;
    public int state;
    public final SuspendingLoader owner;

    public LoadContinuation(SuspendingLoader owner, ContinuationRef continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the resumed result, flags the state and re-enters the suspending call.
    @Override
    public final Object resumeStep(Object value) {
        result = value;
        // Only the sign bit is set, so the lower bits of state keep their value across the resume.
        state |= Integer.MIN_VALUE;
        return owner.load(null, null, this);
    }
}
