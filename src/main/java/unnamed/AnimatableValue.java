/*
 * Holds an animated value together with its converter, state, running flag, lock and bounds.
 * Animations and snaps both go through mutatorMutex, so runAnimation and snapTo run one at a time.
 * The current value lives in internalState, and the converter maps values to and from float
 * vectors whose type picks the default bounds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatableValue {
    public final ValueConverter converter;
    public final Object initialValue;
    public final AnimState internalState;
    public final MutableStateHolder isRunning;
    public final MutableStateHolder value;
    public final MutexLock mutatorMutex;
    public final SpringConfig spring;
    public final AnimVector defaultLowerBound;
    public final AnimVector defaultUpperBound;
    public final AnimVector lowerBound;
    public final AnimVector upperBound;

    public AnimatableValue(Object startValue, ValueConverter converter, Object initialValue) {
        this.converter = converter;
        this.initialValue = initialValue;
        this.internalState = new AnimState(converter, startValue, null, 60);
        this.isRunning = IoUtils.newState(Boolean.FALSE);
        this.value = IoUtils.newState(startValue);
        this.mutatorMutex = new MutexLock();
        this.spring = new SpringConfig(1.0F, 1500.0F, initialValue);
        AnimVector vector = this.internalState.velocityVector;
        // The default bounds follow the velocity vector's type: AnimVector1 to AnimVector3 pick
        // the matching constants, and any other vector type falls back to the four-component ones.
        this.defaultLowerBound = vector instanceof AnimVector1 ? CoroutineScopes.minVector1 : vector instanceof AnimVector2 ? CoroutineScopes.minVector2 : vector instanceof AnimVector3 ? CoroutineScopes.minVector3 : CoroutineScopes.minVector4;
        AnimVector vector2 = this.internalState.velocityVector;
        this.defaultUpperBound = vector2 instanceof AnimVector1 ? CoroutineScopes.maxVector1 : vector2 instanceof AnimVector2 ? CoroutineScopes.maxVector2 : vector2 instanceof AnimVector3 ? CoroutineScopes.maxVector3 : CoroutineScopes.maxVector4;
        // Bounds start equal to the defaults, which is the case in which coerceToBounds returns
        // its input unchanged.
        this.lowerBound = this.defaultLowerBound;
        this.upperBound = this.defaultUpperBound;
    }

    /**
     * Bit 2 of mask replaces spec with the spring, and bit 4 replaces f with the current velocity
     * converted back to a value. The animation then runs from getValue() to target, starting at
     * the last frame time.
     */
    public static Object runAnimation(AnimatableValue animatable, Object target, AnimSpec spec, Float f, ResumableFrame continuation, int mask) {
        Object initialVelocity = f;
        if ((mask & 2) != 0) {
            spec = animatable.spring;
        }
        if ((mask & 4) != 0) {
            initialVelocity = animatable.converter.fromVector.apply(animatable.internalState.velocityVector);
        }
        TargetAnimation animation = new TargetAnimation(spec, animatable.converter, animatable.getValue(), target, (AnimVector) animatable.converter.toVector.apply(initialVelocity));
        long startTime = animatable.internalState.lastFrameTimeNanos;
        return MutexLock.runExclusive(animatable.mutatorMutex, new AnimateBlock(animatable, initialVelocity, animation, startTime, null), continuation);
    }

    public final Object coerceToBounds(Object value) {
        if (Intrinsics.areEqual(this.lowerBound, this.defaultLowerBound) && Intrinsics.areEqual(this.upperBound, this.defaultUpperBound)) {
            return value;
        }
        // Each component outside its range is clamped, so a component of 5 with bounds 0 and 3
        // becomes 3. A new value is built only if some component changed.
        AnimVector vector = (AnimVector) this.converter.toVector.apply(value);
        boolean changed = false;
        for (int i = 0; i < vector.size(); i++) {
            if (vector.get(i) < this.lowerBound.get(i) || vector.get(i) > this.upperBound.get(i)) {
                vector.set(ComposeUtilsKt.coerceInFloat(vector.get(i), this.lowerBound.get(i), this.upperBound.get(i)), i);
                changed = true;
            }
        }
        return changed ? this.converter.fromVector.apply(vector) : value;
    }

    public final void reset() {
        this.internalState.velocityVector.reset();
        AnimState state = this.internalState;
        // Resetting the frame time means the next runAnimation takes Long.MIN_VALUE as its start
        // time.
        state.lastFrameTimeNanos = Long.MIN_VALUE;
        this.isRunning.setValue(Boolean.FALSE);
    }

    public final Object getValue() {
        return this.internalState.valueState.getValue();
    }

    public final Object snapTo(Comparable comparable, Resumable continuation) {
        SnapBlock block = new SnapBlock(this, comparable, null);
        Object result = MutexLock.runExclusive(this.mutatorMutex, block, continuation);
        // The block's own result is dropped: callers see either the suspend marker or
        // NoResult.INSTANCE.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : NoResult.INSTANCE;
    }

    /**
     * Bit 4 of mask drops f, so the spring gets null as its initialValue.
     */
    public AnimatableValue(Object startValue, ValueConverter converter, Float f, int mask) {
        this(startValue, converter, (mask & 4) != 0 ? null : f);
    }
}
