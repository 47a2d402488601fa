/*
 * Serves two roles through shared Object fields. As a decay animation, its constructor precomputes
 * the target value, duration and a clamped end velocity, and the Animation queries answer from
 * them, switching to the stored final values once the play time reaches the duration. In the task
 * form, the lock guards a generation counter, a job and a held handle. cancel advances the
 * generation and releases both, and isActiveRun and isActiveRunWith let a run check that it is
 * still current.
 */
package unnamed;

import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVectorsKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedDecayAnimationSpec;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * Fields are typed Object because the two constructors store different kinds of values in them.
 * The first stores an animator, a converter and vectors (Compose's decay animation); the second
 * stores a task, a dispatcher and a scope (the service's one-run-at-a-time holder of the guest's
 * request server: durationNanos is the run's generation, valueVector its job, latestVector what
 * the run holds open).
 */
public final class VectorAnimationState implements Animation<Object, AnimationVector> {
    public final Object lock;
    public long durationNanos;
    public Object valueVector;
    public final Object scopeSpec;
    public final Object startSpec;
    public final Object endVector;
    public final Object finalValue;
    public Object latestVector;

    public VectorAnimationState(VectorizedDecayAnimationSpec spec, TwoWayConverter twoWayConverter, Object initialValue, AnimationVector initialVelocityVector) {
        VectorizedDecayAnimationSpec animator = spec;
        this.scopeSpec = animator;
        this.startSpec = twoWayConverter;
        // In the decay form, the lock field holds the initial value and endVector holds that
        // value's vector, which is the start point.
        this.lock = initialValue;
        AnimationVector v0 = (AnimationVector)twoWayConverter.getConvertToVector().invoke(initialValue);
        this.endVector = v0;
        // The velocity is copied, so later changes to the caller's vector do not alter this
        // animation.
        this.valueVector = AnimationVectorsKt.copy(initialVelocityVector);
        AnimationVector v4 = animator.getTargetValue(v0, initialVelocityVector);
        this.finalValue = twoWayConverter.getConvertFromVector().invoke(v4);
        // Duration is the longest of the per-component fling times (the spec's own computation).
        int v2 = 0;
        long v5 = animator.getDurationNanos(v0, initialVelocityVector);
        this.durationNanos = v5;
        // The velocity at the end of the duration is copied and then clamped below.
        AnimationVector latest = AnimationVectorsKt.copy(animator.getVelocityFromNanos(v5, (AnimationVector)this.endVector, initialVelocityVector));
        this.latestVector = latest;

        int size = latest.getSize$animation_core();
        while(v2 < size) {
            AnimationVector latestVector = (AnimationVector)this.latestVector;
            float minValue = latestVector.get$animation_core(v2);
            // Clamps each component into [-threshold, threshold]. For example, with a threshold of
            // 0.5, a component of 2.0 becomes 0.5 and -3.0 becomes -0.5.
            latestVector.set$animation_core(v2, Math.max(-animator.getAbsVelocityThreshold(), Math.min(minValue, animator.getAbsVelocityThreshold())));
            ++v2;
        }

    }

    public static final boolean isActiveRun(VectorAnimationState vectorAnimationState0, long playTimeNanos) {
        synchronized(vectorAnimationState0.lock) {
            // A run is current only if its generation still matches and the scope is active. For
            // example, a run started at generation 4 fails this check once cancel has moved the
            // count to 5.
            return (vectorAnimationState0.durationNanos == playTimeNanos) && CoroutineScopeKt.isActive(((CoroutineScope)vectorAnimationState0.finalValue)) ? true : false;
        }
    }

    public static final boolean isActiveRunWith(VectorAnimationState vectorAnimationState0, long playTimeNanos, DisposableHandle initialVelocityVector) {
        synchronized(vectorAnimationState0.lock) {
            // Also requires the held handle to be the very object passed in, compared by
            // reference.
            return (vectorAnimationState0.durationNanos == playTimeNanos) && ((DisposableHandle)vectorAnimationState0.latestVector) == initialVelocityVector && CoroutineScopeKt.isActive(((CoroutineScope)vectorAnimationState0.finalValue)) ? true : false;
        }
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public Object getValueFromNanos(long playTimeNanos) {
        // isFinishedFromNanos is true once the play time reaches the duration, after which the
        // precomputed final value is returned.
        if(!this.isFinishedFromNanos(playTimeNanos)) {
            kotlin.jvm.functions.Function1 second = ((TwoWayConverter)this.startSpec).getConvertFromVector();
            VectorizedDecayAnimationSpec animator = (VectorizedDecayAnimationSpec)this.scopeSpec;
            AnimationVector start = (AnimationVector)this.endVector;
            AnimationVector velocity = (AnimationVector)this.valueVector;
            // The spline position at the play time scales the fling distance, added to the start.
            AnimationVector target = animator.getValueFromNanos(playTimeNanos, start, velocity);
            return second.invoke(target);
        }
        return this.finalValue;
    }

    @Override
    public long getDurationNanos() {
        return this.durationNanos;
    }

    @Override
    public TwoWayConverter getTypeConverter() {
        return (TwoWayConverter)this.startSpec;
    }

    @Override
    public Object getTargetValue() {
        return this.finalValue;
    }

    @Override
    public AnimationVector getVelocityVectorFromNanos(long playTimeNanos) {
        // Past the duration, the clamped end velocity is returned instead of asking the spec.
        return !this.isFinishedFromNanos(playTimeNanos) ? ((VectorizedDecayAnimationSpec)this.scopeSpec).getVelocityFromNanos(playTimeNanos, ((AnimationVector)this.endVector), ((AnimationVector)this.valueVector)) : ((AnimationVector)this.latestVector);
    }

    public void cancel() {
        DisposableHandle v1;
        synchronized(this.lock) {
            // Bumping the generation makes every check against an earlier generation fail from now
            // on.
            this.durationNanos = this.durationNanos + 1L;
            Job animatorScope0 = (Job)this.valueVector;
            if(animatorScope0 != null) {
                animatorScope0.cancel(null);
            }

            this.valueVector = null;
            // The handle is taken and cleared under the lock but disposed only after the lock is
            // released.
            v1 = (DisposableHandle)this.latestVector;
            this.latestVector = null;
        }
        if(v1 != null) {
            v1.dispose();
        }
    }

    public VectorAnimationState(DispatchTask task, ServiceSpec twoWayConverter, CoroutineScope initialValue) {
        Object v0 = new Object();
        // Throws NullPointerException on a null scope.
        initialValue.getClass();
        this.scopeSpec = task;
        this.startSpec = twoWayConverter;
        this.finalValue = initialValue;
        // Fresh objects fill endVector and the lock; valueVector and latestVector start null and
        // the generation starts at 0.
        this.endVector = v0;
        this.lock = new Object();
    }
}
