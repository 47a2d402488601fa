package unnamed;

/**
 * Fields are typed Object because the two constructors store different kinds of values in them.
 * The first stores an animator, a converter and vectors; the second stores a task, a dispatcher
 * and a scope.
 */
public final class VectorAnimationState implements AnimationTrack {
    public final Object lock;
    public long durationNanos;
    public Object valueVector;
    public final Object scopeSpec;
    public final Object startSpec;
    public final Object endVector;
    public final Object finalValue;
    public Object latestVector;

    public VectorAnimationState(AnimationConfig spec, PairHolder twoWayConverter, Object initialValue, ValueVector initialVelocityVector) {
        VectorAnimator animator = new VectorAnimator(spec.converter);
        this.scopeSpec = animator;
        this.startSpec = twoWayConverter;
        // The initial value also serves as the monitor for the synchronized blocks.
        this.lock = initialValue;
        ValueVector v0 = (ValueVector)twoWayConverter.first.invoke(initialValue);
        this.endVector = v0;
        this.valueVector = TerminalSetupUi.cloneVector(initialVelocityVector);
        ValueVector v4 = animator.computeVector(v0, initialVelocityVector);
        this.finalValue = twoWayConverter.second.invoke(v4);
        // The velocity vector is created lazily as a zero vector with the same size as the start
        // vector.
        if((ValueVector)animator.velocityVector == null) {
            animator.velocityVector = v0.newZeroVector();
        }

        ValueVector velocityVector = (ValueVector)animator.velocityVector;
        if(velocityVector == null) {
            IntrinsicsKt.throwUninitialized("velocityVector");
            throw null;
        }
        int v1 = velocityVector.getSize();
        int v2 = 0;
        long v5 = 0L;
        for(int index_1 = 0; index_1 < v1; ++index_1) {
            MultiKindHolder holder = (MultiKindHolder)animator.kindHolder;
            float v3 = initialVelocityVector.get(index_1);
            // Duration is the longest of the per-component times. Each is computed in
            // milliseconds, truncated to a long, then scaled to nanoseconds, so 250 ms becomes
            // 250,000,000 ns.
            v5 = Math.max(v5, (long)(Math.exp(((Direction)holder.delegate).getScale(v3) / (SpringConstants.NormalizeVelocityThreshold - 1.0)) * 1000.0) * 1000000L);
        }
        this.durationNanos = v5;
        ValueVector latest = TerminalSetupUi.cloneVector(animator.computeValueAt(v5, (ValueVector)this.endVector, initialVelocityVector));
        this.latestVector = latest;

        int size = latest.getSize();
        while(v2 < size) {
            ValueVector latestVector = (ValueVector)this.latestVector;
            float minValue = latestVector.get(v2);
            latestVector.set(MathUtils.coerceIn(minValue, -0.0f, 0.0f), v2);
            ++v2;
        }

    }

    /**
     * Read under the lock. settle adds one to durationNanos, so a run value captured before settle
     * no longer matches.
     */
    public static final boolean isActiveRun(VectorAnimationState vectorAnimationState0, long playTimeNanos) {
        synchronized(vectorAnimationState0.lock) {
            return (vectorAnimationState0.durationNanos == playTimeNanos) && CoroutineChecks.isActive(((CoroutineScopeHolder)vectorAnimationState0.finalValue)) ? true : false;
        }
    }

    /**
     * As isActiveRun, but it also requires the stored object to be the same instance as the one
     * passed in.
     */
    public static final boolean isActiveRunWith(VectorAnimationState vectorAnimationState0, long playTimeNanos, Converter initialVelocityVector) {
        synchronized(vectorAnimationState0.lock) {
            return (vectorAnimationState0.durationNanos == playTimeNanos) && ((Converter)vectorAnimationState0.latestVector) == initialVelocityVector && CoroutineChecks.isActive(((CoroutineScopeHolder)vectorAnimationState0.finalValue)) ? true : false;
        }
    }

    @Override
    public boolean isFinished() {
        // Never reports itself finished.
        return false;
    }

    @Override
    public Object getValueAt(long playTimeNanos) {
        if(!this.isSettledAt(playTimeNanos)) {
            Func1 second = ((PairHolder)this.startSpec).second;
            VectorAnimator animator = (VectorAnimator)this.scopeSpec;
            ValueVector start = (ValueVector)this.endVector;
            ValueVector velocity = (ValueVector)this.valueVector;
            if((ValueVector)animator.valueVector == null) {
                animator.valueVector = start.newZeroVector();
            }
            ValueVector current = (ValueVector)animator.valueVector;
            if(current == null) {
                IntrinsicsKt.throwUninitialized("valueVector");
                throw null;
            }
            int size = current.getSize();
            int i = 0;
            ValueVector target;
            while(true) {
                target = (ValueVector)animator.valueVector;
                if(i >= size) {
                    break;
                }
                if(target == null) {
                    IntrinsicsKt.throwUninitialized("valueVector");
                    throw null;
                }
                MultiKindHolder holder = (MultiKindHolder)animator.kindHolder;
                float startValue = start.get(i);
                float velocityValue = velocity.get(i);
                // Play time is truncated to whole milliseconds.
                long playTimeMillis = playTimeNanos / 1000000L;
                FlingInfo fling = ((Direction)holder.delegate).computeFling(velocityValue);
                long durationMillis = fling.durationMillis;
                // A zero duration jumps straight to the end of the spline. Otherwise 150 ms of a
                // 300 ms fling gives a fraction of 0.5.
                float fraction = durationMillis > 0L ? (float)playTimeMillis / durationMillis : 1.0F;
                float distance = fling.distance;
                // The sign of the fling velocity sets the direction. The spline position scales
                // the distance, which is added to the start value.
                target.set(Math.signum(fling.velocity) * distance * FlingSpline.at(fraction).position + startValue, i);
                i++;
            }
            if(target == null) {
                IntrinsicsKt.throwUninitialized("valueVector");
                throw null;
            }
            return second.invoke(target);
        }
        // Once settled, the precomputed final value is returned.
        return this.finalValue;
    }

    @Override
    public long getDurationNanos() {
        return this.durationNanos;
    }

    @Override
    public PairHolder getSpec() {
        return (PairHolder)this.startSpec;
    }

    @Override
    public Object getTargetValue() {
        return this.finalValue;
    }

    @Override
    public ValueVector getVelocityAt(long playTimeNanos) {
        return !this.isSettledAt(playTimeNanos) ? ((VectorAnimator)this.scopeSpec).computeValueAt(playTimeNanos, ((ValueVector)this.endVector), ((ValueVector)this.valueVector)) : ((ValueVector)this.latestVector);
    }

    public void settle() {
        Converter v1;
        synchronized(this.lock) {
            // State is bumped and cleared under the lock. The cancel call on the taken object runs
            // only after the lock is released.
            this.durationNanos = this.durationNanos + 1L;
            CancellableTask animatorScope0 = (AnimatorScope)this.valueVector;
            if(animatorScope0 != null) {
                animatorScope0.cancel(null);
            }

            this.valueVector = null;
            v1 = (Converter)this.latestVector;
            this.latestVector = null;
        }
        if(v1 != null) {
            v1.cancel();
        }
    }

    public VectorAnimationState(DispatchTask task, Dispatcher twoWayConverter, ServiceScope initialValue) {
        ArgHolder v0 = new ArgHolder(23, ((byte)0));
        initialValue.getClass();
        this.scopeSpec = task;
        this.startSpec = twoWayConverter;
        this.finalValue = initialValue;
        this.endVector = v0;
        // This constructor locks on a fresh private object instead of a caller-supplied value.
        this.lock = new Object();
    }
}
