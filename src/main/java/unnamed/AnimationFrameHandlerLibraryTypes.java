package unnamed;

import androidx.collection.MutableObjectList;
import androidx.compose.animation.core.Transition;

/**
 * What AnimationFrameHandler (SeekableTransitionState's firstFrameLambda, mode 0, and
 * animateOneFrameLambda) reads and writes of animation-core's private state: the seekable state's
 * frame time, duration scale, animations, transition and fraction, and its seeking animations'
 * fields. Each type holds only the members the lambdas touch, under the library's names. Nothing
 * in this build creates an AnimationFrameHandler (the real SeekableTransitionState runs its own
 * lambdas), so these types only let the file compile.
 */
final class AnimationFrameHandlerLibraryTypes {
    private AnimationFrameHandlerLibraryTypes() {
    }

    /** SeekableTransitionState's private state and members. */
    abstract static class SeekableTransitionState {
        long lastFrameTimeNanos;
        float durationScale;
        MutableObjectList initialValueAnimations;
        Transition transition;
        SeekingAnimationState currentAnimation;
        long totalDurationNanos;

        /** The private recalculateAnimationValue, static in the merged code. */
        static void recalculateAnimationValue(SeekingAnimationState animation, long deltaPlayTimeNanos) {
            throw LibraryHandles.onlyCompiled("SeekableTransitionState.recalculateAnimationValue");
        }

        abstract void setFraction(float fraction);

        abstract void seekToFraction();
    }

    /** SeekableTransitionState.SeekingAnimationState's private fields. */
    abstract static class SeekingAnimationState {
        boolean isComplete;
        long durationNanos;
        float value;
    }
}
