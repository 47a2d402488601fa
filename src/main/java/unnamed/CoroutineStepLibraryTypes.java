package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * What CoroutineStep's bodies other than the QEMU boot watchdog (body 15) reach and the build does
 * not hold: library internals the served libraries keep private or that could not be told apart
 * in the merged code (list and grid scrolling, animations, the frame ticker, queued work, ...),
 * and the owners of the app bodies 3, 7, 18 and 19, whose screens are not in the build. Each type
 * holds only the members those bodies touch. Nothing in this build creates a CoroutineStep with
 * another index than 15 (the real libraries run their own lambdas), so these types only let the
 * file compile. The suspending calls that the real coroutine library offers (delay, withContext,
 * coroutineScope) go to it.
 */
final class CoroutineStepLibraryTypes {
    private CoroutineStepLibraryTypes() {
    }

    /** The suspending helpers the bodies call, on kotlinx.coroutines; currentValueOf reads a host's local. */
    static final class Helpers {
        private Helpers() {
        }

        static Object delay(long timeMillis, Continuation completion) {
            return DelayKt.delay(timeMillis, completion);
        }

        static Object currentValueOf(Host host, Object key) {
            return host.currentValueOf(key);
        }
    }

    /** Body 3: withContext of kotlinx.coroutines. */
    static final class ContextSwitch {
        private ContextSwitch() {
        }

        @SuppressWarnings("unchecked")
        static Object withContext(CoroutineContext context, Object block, Continuation completion) {
            return BuildersKt.withContext(context, (Function2) block, completion);
        }
    }

    /** Bodies 14 and 20: coroutineScope of kotlinx.coroutines. */
    static final class Scopes {
        private Scopes() {
        }

        @SuppressWarnings("unchecked")
        static Object runScoped(Object block, Continuation completion) {
            return CoroutineScopeKt.coroutineScope((Function2) block, completion);
        }
    }

    /** Body 3: the IO dispatcher. */
    static final class IoDispatcher {
        static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();

        private IoDispatcher() {
        }
    }

    /** Body 3: the default dispatcher. */
    static final class Dispatching {
        static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

        private Dispatching() {
        }
    }

    /** Body 0: an unidentified library runner. */
    abstract static class SuspendRunner {
        abstract Object run(Object completion);

        static Object run(SuspendRunner runner, Continuation completion) {
            return runner.run(completion);
        }
    }

    /** Body 1: an unidentified library task started and awaited. */
    abstract static class AsyncVmStarter {
        abstract Object start(Object completion);
    }

    static final class AsyncVmStarters {
        private AsyncVmStarters() {
        }

        static Object start(AsyncVmStarter starter, Continuation completion) {
            return starter.start(completion);
        }
    }

    /** Body 2: a library node that runs its pending action once a timeout from its composition has passed. */
    abstract static class Host {
        Runnable pendingAction;

        abstract Object currentValueOf(Object key);
    }

    static final class CompositionKeys {
        static Object timeouts;

        private CompositionKeys() {
        }
    }

    interface ViewTimeouts {
        long timeoutMillis();
    }

    /** Body 3 (app): a screen's list that loads in the background, with its failure flag. */
    abstract static class ListLoader {
        MutableStateFlow<Boolean> failed;
        ItemList items;
    }

    abstract static class ItemList {
        abstract void setAll(java.util.List<?> items);
    }

    /** Bodies 3 and 20: the block run in the background for its owner. */
    static final class BackgroundStep {
        final Object owner;
        final int kind;

        BackgroundStep(Object owner, Continuation completion, int kind) {
            this.owner = owner;
            this.kind = kind;
        }
    }

    /** Bodies 4 and 22: an unidentified library connection's queue and the blocks run on it. */
    abstract static class TaskQueue {
        abstract Object execute(Object block, Object completion);

        static Object execute(TaskQueue queue, Object block, Continuation completion) {
            return queue.execute(block, completion);
        }
    }

    abstract static class QueueConnection {
        TaskQueue queue;
    }

    abstract static class QueueClient {
        QueueConnection connection;
    }

    abstract static class QueueSession {
        QueueConnection connection;
    }

    static final class QueuedBlock {
        QueuedBlock(Ref.IntRef first, Ref.IntRef second, Ref.IntRef third, QueueClient client, int kind) {
        }
    }

    static final class QueuedCallback {
        QueuedCallback(int kind, Ref.IntRef count, QueueSession session) {
        }
    }

    /** Bodies 5 and 9: unidentified animations. */
    abstract static class AnimationTarget {
        abstract Object animate(Object spec, Object completion);
    }

    static final class Animations {
        private Animations() {
        }

        static Object animate(AnimationTarget target, Object spec, Continuation completion) {
            return target.animate(spec, completion);
        }

        /** spring() with the arguments whose bit is set in mask left to their defaults (bit 0: the damping ratio). */
        static Object springSpec(float dampingRatio, float stiffness, float visibilityThreshold, int mask) {
            return AnimationSpecKt.spring((mask & 1) != 0 ? Spring.DampingRatioNoBouncy : dampingRatio, stiffness, visibilityThreshold);
        }
    }

    abstract static class DragHandle {
        Object offset;
    }

    abstract static class AnimatedValue {
        abstract Object animateTo(float target, Object spec, boolean fromCurrent, AnimationListener listener, Object completion);
    }

    static final class AnimationRunner {
        private AnimationRunner() {
        }

        static Object animateTo(AnimatedValue value, float target, Object spec, boolean fromCurrent, AnimationListener listener, Continuation completion) {
            return value.animateTo(target, spec, fromCurrent, listener, completion);
        }
    }

    static final class AnimationListener {
        AnimationListener(int kind) {
        }
    }

    /** Bodies 12 and 13: an unidentified float animation and its owner. */
    abstract static class FloatAnimation {
        abstract Object animateTo(float target, Object spec, Object listener, Object completion);

        static Object animateTo(FloatAnimation animation, float target, Object spec, Object listener, Continuation completion, int mask) {
            return animation.animateTo(target, spec, listener, completion);
        }
    }

    abstract static class AnimationHost {
        FloatAnimation animation;
    }

    /** Body 6: an unidentified library refresh. */
    abstract static class Refresher {
        abstract Object refresh(Object completion);
    }

    /** Body 7 (app): a flag a screen shows for a while. */
    abstract static class FlagState {
        abstract Object getValue();

        abstract void setValue(Object value);
    }

    /** Bodies 8 and 10: a lazy list's and a lazy grid's scroll to an item (label carries the item). */
    abstract static class ScrollTarget {
        ScrollPosition position;
        Prefetcher prefetcher;
        Object config;
        Remeasurer remeasurer;
    }

    abstract static class ListState extends ScrollTarget {
    }

    abstract static class GridState extends ScrollTarget {
    }

    abstract static class IntValue {
        abstract int intValue();
    }

    abstract static class ScrollPosition {
        IntValue index;
        IntValue offset;
        Object pendingKey;

        abstract void request(int index, int offset);
    }

    abstract static class Prefetcher {
        Object current;

        abstract void cancel();
    }

    abstract static class Remeasurer {
        abstract void remeasure();
    }

    /** Body 11: an unidentified frame ticker: signals wake it, a frame listener is told of each frame. */
    abstract static class FrameTicker {
        Object frameListener;
        SignalReceiver signals;
    }

    abstract static class SignalReceiver {
        abstract Object receive(Object completion);
    }

    abstract static class DefaultFrameListener {
        abstract void onFrame();
    }

    static final class FrameAction {
        FrameAction(int kind) {
        }
    }

    static final class FrameBlock {
        FrameBlock(FrameAction action, int kind) {
        }
    }

    abstract static class FrameClock {
        abstract Object awaitFrame(FrameBlock block, Object completion);
    }

    static final class FrameClocks {
        private FrameClocks() {
        }

        static FrameClock clockOf(CoroutineContext context) {
            return (FrameClock) context.get(FRAME_CLOCK_KEY);
        }

        private static final CoroutineContext.Key<?> FRAME_CLOCK_KEY = new CoroutineContext.Key<CoroutineContext.Element>() {
        };
    }

    /** Body 14: an unidentified library signal source and the scoped step run on its channel. */
    abstract static class SignalSource {
        Object channel;
    }

    abstract static class SignalChannel {
    }

    static final class ScopedStep {
        ScopedStep(SignalChannel channel, Continuation completion, int kind) {
        }
    }

    /** Body 16: an unidentified library background job. */
    abstract static class BackgroundJob {
        abstract Object execute(Object completion);

        static Object execute(BackgroundJob job, Continuation completion) {
            return job.execute(completion);
        }
    }

    /** Body 18 (app): a layout that settles a short while after a change. */
    abstract static class SettlingLayout {
        abstract void requestRelayout();

        abstract void setLayoutSettling(boolean settling);
    }

    /** Body 19 (app): a watcher of a store's changes. */
    abstract static class UsageWatcher {
        ChangeStore store;
    }

    abstract static class ChangeStore {
        abstract ChangeFlow changes();
    }

    abstract static class ChangeFlow {
        abstract Object collect(Object collector, Object completion);
    }

    static final class ChangeCollector {
        ChangeCollector(int kind, UsageWatcher watcher) {
        }
    }

    static final class Errors {
        private Errors() {
        }

        static void unreachable() {
            throw new IllegalStateException("unreachable");
        }
    }

    /** Body 20: an unidentified runner of scoped background work. */
    abstract static class ScopedRunner {
    }

    /** Bodies 21, 23, 24, 25 and the default one: unidentified library work awaited by the step. */
    abstract static class Initializer {
        abstract Object initialize(Object completion);
    }

    abstract static class PendingWork {
        abstract Object perform(Object completion);
    }

    abstract static class StateLoader {
        abstract Object load(Object completion);

        static Object load(StateLoader loader, Continuation completion) {
            return loader.load(completion);
        }
    }

    interface Awaitable {
        Object await(Object completion);
    }

    abstract static class PendingResult implements Awaitable {
    }

    abstract static class TeardownTask {
        abstract Object execute(Object completion);

        static Object execute(TeardownTask task, Continuation completion) {
            return task.execute(completion);
        }
    }
}
