/*
 * One Function1 whose behaviour is chosen by kind, with four untyped slots cast to different types
 * in each case. Kind 0 adds a value to a set and returns a registration for it. Kind 1 advances a
 * transition's animations to a frame time. Kind 2 installs a Registration on a host and returns a
 * disposable. Kind 3 feeds animation deltas into a scroll handler. Any other kind appends an item
 * interval to a list scope. The constructors fix kind and the slots, and invoke reads its argument
 * as kind requires.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class LambdaFunction implements Function1 {
    public final Object fourth;
    public final Object first;
    public final Object second;
    /**
     * Chooses the branch in invoke; the four slots must hold the types that branch casts them to,
     * or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object third;

    /**
     * Fixes kind 1, the frame-step branch that drives a transition's animations.
     */
    public LambdaFunction(
            MutableValueState sessionState,
            Transition transitionState,
            MutableFloat currentSpeed,
            CoroutineScope coroutineParams
    ) {
        this.kind = 1;
        this.first = sessionState;
        this.second = transitionState;
        this.third = currentSpeed;
        this.fourth = coroutineParams;
    }


    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;

        switch (kind) {
            case 0: {
                Set entries = (Set) second;
                Set others = (Set) third;
                MutableValueState state = (MutableValueState) first;
                entries.add(fourth);
                return new SetRegistration(entries, fourth, others, state);
            }
            case 1: {
                ValueState sessionState = (MutableValueState) first;
                Transition transition = (Transition) second;
                MutableFloat currentSpeed = (MutableFloat) third;
                CoroutineScope coroutineParams = (CoroutineScope) fourth;
                // In kind 1 the argument is the frame time, unboxed from a Long and compared on
                // the same scale as startTimeNanos.
                long frameTime = (Long) object;
                ValueState playTimeState = (ValueState) sessionState.getValue();
                // A nested state held by the session state overrides the frame time as the play
                // time; without one, the frame time is used.
                long playTime = playTimeState != null ? ((Number) playTimeState.getValue()).longValue() : frameTime;
                long startTime = transition.startTimeNanos;
                ItemVector animations = transition.animations;
                int i = 0;
                // A restart happens when the transition never started (Long.MIN_VALUE) or the
                // duration scale changed. The start time becomes this frame, and every animation
                // is marked startPending so it takes a new offset on the next running frame.
                if (startTime == Long.MIN_VALUE || currentSpeed.value != DurationScales.getDurationScale(coroutineParams.getCoroutineContext())) {
                    transition.startTimeNanos = frameTime;
                    Object[] items = animations.items;
                    int size = animations.size;
                    for (int index = 0; index < size; index++) {
                        ((AnimationState) items[index]).startPending = true;
                    }
                    currentSpeed.value = DurationScales.getDurationScale(coroutineParams.getCoroutineContext());
                }
                float speed = currentSpeed.value;
                // At scale zero every animation jumps straight to its target value and stays
                // startPending; isRunning is left as it was.
                if (speed == 0.0F) {
                    Object[] items = animations.items;
                    int size = animations.size;
                    for (; i < size; i++) {
                        AnimationState state = (AnimationState) items[i];
                        Object target = state.animation.targetValue;
                        state.valueState.setValue(target);
                        state.startPending = true;
                    }
                } else {
                    // Elapsed play time is divided by the scale: 1,000,000 ns at speed 2 gives
                    // 500,000, and at speed 0.5 gives 2,000,000.
                    long playTimeNanos = (long) ((playTime - transition.startTimeNanos) / speed);
                    Object[] items = animations.items;
                    int size = animations.size;
                    boolean allFinished = true;
                    for (int index = 0; index < size; index++) {
                        AnimationState state = (AnimationState) items[index];
                        boolean finished = state.finished;
                        if (!finished) {
                            state.transition.refreshNeeded.setValue(Boolean.FALSE);
                            // The first running frame after a restart records the offset, so
                            // elapsed starts at 0 for that animation.
                            if (state.startPending) {
                                state.startPending = false;
                                state.playTimeOffset = playTimeNanos;
                            }
                            long elapsed = playTimeNanos - state.playTimeOffset;
                            Object current = state.animation.getValueFromNanos(elapsed);
                            state.valueState.setValue(current);
                            // A finished animation keeps its last value and is skipped on later
                            // frames until a restart marks it pending again.
                            finished = state.animation.isFinishedFromNanos(elapsed);
                            state.finished = finished;
                        }
                        if (!finished) {
                            allFinished = false;
                        }
                    }
                    // isRunning stays true while at least one animation has not finished.
                    transition.isRunning.setValue(!allFinished);
                }
                return unit;
            }
            case 2: {
                RegistrationHost host = (RegistrationHost) second;
                InputHandler handler = (InputHandler) third;
                StateModel model = (StateModel) fourth;
                ViewOwner owner = (ViewOwner) first;
                // Kind 2 replaces the host's registration with a new active one that holds the
                // handler, model and owner.
                Registration registration = new Registration();
                registration.handler = handler;
                registration.model = model;
                registration.owner = owner;
                registration.active = true;
                host.registration = registration;
                return new DisposableLambda(5, host);
            }
            case 3: {
                MutableFloat previous = (MutableFloat) second;
                ScrollHandler scrollHandler = (ScrollHandler) third;
                ScrollScope scrollScope = (ScrollScope) fourth;
                StopCondition stopCondition = (StopCondition) first;
                AnimationScope animationScope = (AnimationScope) object;
                // The delta is the animated value minus the amount already consumed, so each frame
                // scrolls only the new part.
                float delta = ((Number) animationScope.valueState.getValue()).floatValue() - previous.value;
                if (!DrawStyle.isNearlyZero(delta)) {
                    // If the handler consumes an amount that differs from the delta by more than
                    // the near-zero tolerance, the animation is cancelled and previous is not
                    // advanced. Example: delta 10 and 4 consumed leave 6, which cancels.
                    if (!DrawStyle.isNearlyZero(delta - scrollHandler.scrollBy(scrollScope, delta))) {
                        animationScope.cancelAnimation();
                        return unit;
                    }
                    previous.value += delta;
                }
                // The stop condition sees the accumulated value on every frame, including frames
                // whose delta was near zero.
                if ((Boolean) stopCondition.invoke(previous.value)) {
                    animationScope.cancelAnimation();
                }
                return unit;
            }
            default: {
                List items = (List) second;
                Function1 keyFunction = (Function1) third;
                Function1 contentFunction = (Function1) fourth;
                ItemCallbacks callbacks = (ItemCallbacks) first;
                // In the default kind the argument is a ListScope, and one interval holding every
                // item of the list is appended, with keys and content built from the list and the
                // two functions.
                ListScope scope = (ListScope) object;
                int size = items.size();
                ListKeyLambda keys = new ListKeyLambda(8, items);
                ItemRenderer renderer = new ItemRenderer(items, keyFunction, contentFunction, callbacks);
                ComposableBlock content = new ComposableBlock(802480018, true, renderer);
                IntervalList intervals = scope.intervals;
                ItemContentLambda itemContent = new ItemContentLambda(25, keys, content);
                // A negative size is rejected through Preconditions; a size of zero appends
                // nothing.
                if (size < 0) {
                    Preconditions.throwIllegalArgument("size should be >=0");
                }
                if (size != 0) {
                    // The new interval starts at the current total: with 5 items already there and
                    // 3 added, it starts at 5 and the total becomes 8.
                    Interval interval = new Interval(intervals.size, size, itemContent);
                    intervals.size += size;
                    ((ItemVector) intervals.intervals).add(interval);
                }
                return unit;
            }
        }
    }

    /**
     * The argument order (second, third, fourth, first, kind) differs from the slot names, so
     * callers must pass the values in that order.
     */
    public LambdaFunction(Object second, Object third, Object fourth, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * Fixes kind 0: entries and others are the two sets, value is the element that invoke adds to
     * entries.
     */
    public LambdaFunction(Set entries, Object value, Set others, MutableValueState state) {
        this.kind = 0;
        this.second = entries;
        this.fourth = value;
        this.third = others;
        this.first = state;
    }
}
