package unnamed;

/**
 * Frame callback for AnimationDriver. Mode 0 only records the frame time. Other modes advance
 * queued and current animations by the frames elapsed since the last call.
 */
public final class AnimationFrameHandler implements ef0 {
    public final AnimationDriver owner;
    public final int mode;

    public AnimationFrameHandler(AnimationDriver animationDriver, int i) {
        this.mode = i;
        this.owner = animationDriver;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.mode) {
            case 0:
                this.owner.lastFrameTime = (Long) obj;
                return cj2.a;
            default:
                long frameTime = (Long) obj;
                AnimationDriver animationDriver = this.owner;
                long elapsed = frameTime - animationDriver.lastFrameTime;
                animationDriver.lastFrameTime = frameTime;
                // Elapsed time in whole frames. For example, 33 elapsed with a frame duration of
                // 16 gives 2 steps.
                long steps = TerminalSetupUi.roundDoubleToLong((double) elapsed / animationDriver.frameDurationMs);
                d41 items = animationDriver.items;
                if (items.i()) {
                    Object[] elements = items.a;
                    int size = items.b;
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        AnimatedItem animatedItem = (AnimatedItem) elements[index];
                        AnimationDriver.applyFrame(animatedItem, steps);
                        // Every queued item gets one application and is marked finished, so the
                        // compaction below drops all of them.
                        animatedItem.finished = true;
                    }
                    InputState inputState = animationDriver.inputState;
                    if (inputState != null) {
                        inputState.onFrame();
                    }
                    // The size is re-read after onFrame, so items added there are unfinished and
                    // kept.
                    int count = items.b;
                    Object[] compacted = items.a;
                    eo0 range = MathUtils.rangeUntil(0, count);
                    int position = range.e;
                    int last = range.f;
                    // Shift unfinished items down over the finished ones
                    if (position <= last) {
                        while (true) {
                            compacted[position - removed] = compacted[position];
                            if (((AnimatedItem) compacted[position]).finished) {
                                removed++;
                            }
                            if (position == last) {
                                break;
                            }
                            position++;
                        }
                    }
                    // The vacated tail is filled with null before the size shrinks.
                    ie.Z(count - removed, count, null, compacted);
                    items.b -= removed;
                }
                AnimatedItem current = animationDriver.current;
                if (current != null) {
                    current.target = animationDriver.target;
                    AnimationDriver.applyFrame(current, steps);
                    animationDriver.applyProgress(current.progress);
                    // The current animation is released only when progress reaches exactly 1.0.
                    if (current.progress == 1.0f) {
                        animationDriver.current = null;
                    }
                    animationDriver.cleanup();
                }
                return cj2.a;
        }
    }
}
