/*
 * Gives CoroutineTask's bodies named entry points for their library calls. The forwarding helpers
 * near the top pass their arguments straight to the Kotlin standard library or kotlinx.coroutines,
 * and return or throw whatever those return or throw. The remaining nested types only declare the
 * fields, constructors and abstract methods the bodies touch. Most constructors drop their
 * arguments: OrderedSet and Links store some, and StatusLoader's throws. Each concrete method
 * outside the forwarding helpers throws the exception LibraryHandles.onlyCompiled builds, tagged
 * with its own name, so a call fails at once instead of doing work. The static fields are never
 * assigned in this file, so they hold null or false.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * What CoroutineTask's bodies call under the minified names. The stdlib and coroutine helpers
 * (ResultChecks, Failures, CollectionsExt, StringChecks, MathExt, Builders, CoroutineHelpers.jobOf,
 * CoroutineSupport.intercepted) hand on to the real libraries (launch and withContext are
 * LaunchActionLibraryTypes' and CoroutineStepLibraryTypes.ContextSwitch's); the app
 * bodies 1 and 2 (the AVF forward replay, the control provider's dispatch) use them. The rest are
 * the library internals of the library bodies (0 text input session, 3 text field sync, 4 bring the
 * cursor into view, 5, 6 predictive back in the navigation host, 7 the Recomposer's run loop, 8
 * repeatOnLifecycle, 9 seeking a transition, 11 the gesture loop), which the served libraries keep
 * private or which could not be told apart in the merged code, and StatusLoader, the app's AVF
 * smoke test of body 10, whose body is not in the tree. Each type holds only the members those
 * bodies touch. Nothing in this build creates a CoroutineTask with another body than 1 or 2 (the
 * real libraries run their own lambdas, and the callers of bodies 10 and 12 are not in the build),
 * so these types only let the file compile.
 */
public final class CoroutineTaskLibraryTypes {
    /**
     * Private and empty, so the class is never instantiated; only its nested types and their
     * static members are used.
     */
    private CoroutineTaskLibraryTypes() {
    }

    /** The stdlib's check of a resumed value: a failure is thrown. */
    static final class ResultChecks {
        private ResultChecks() {
        }

        /**
         * ResultKt.throwOnFailure rethrows the exception held by a failed Result value; any other
         * value returns normally, so the body can go on to cast it.
         */
        static void throwOnFailure(Object result) {
            ResultKt.throwOnFailure(result);
        }
    }

    /** The failures the compiled bodies throw. */
    static final class Failures {
        private Failures() {
        }

        /**
         * Each Failures method always throws and never returns normally, even though it is
         * declared void.
         */
        static void illegalState(String message) {
            throw new IllegalStateException(message);
        }

        static void noWhenBranchMatched() {
            throw new NoWhenBranchMatchedException();
        }

        static void castFailure() {
            throw new ClassCastException();
        }
    }

    /** The stdlib's collection functions. */
    static final class CollectionsExt {
        private CollectionsExt() {
        }

        /**
         * Returns a read-only list of the elements items holds at the time of the call; changes
         * made to items afterwards do not show in it.
         */
        static List toList(Iterable items) {
            return CollectionsKt.toList(items);
        }

        /**
         * On an empty list the standard library throws NoSuchElementException rather than
         * returning null.
         */
        static Object last(List items) {
            return CollectionsKt.last(items);
        }

        /**
         * Builds a new list with element appended at the end and leaves items unchanged; an
         * element already present is added again.
         */
        static List plus(Collection items, Object element) {
            return CollectionsKt.plus(items, element);
        }

        /** joinToString; mask's bits 1 and 2 leave out prefix and postfix. */
        static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                Function1 transform, int mask) {
            // The limit of -1 means nothing is truncated, so "..." never appears. For example,
            // with items a and b, separator ", ", prefix "[" and postfix "]": mask 2 gives "a,
            // b]", mask 6 gives "a, b", and mask 0 gives "[a, b]". Bit 0 is ignored, so the
            // separator is always used as given.
            return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                    -1, "...", transform);
        }
    }

    static final class StringChecks {
        private StringChecks() {
        }

        static boolean isBlank(CharSequence text) {
            // True for an empty text and for one made only of whitespace, such as " \t".
            return StringsKt.isBlank(text);
        }
    }

    static final class MathExt {
        private MathExt() {
        }

        static long roundToLong(double value) {
            // Ties round toward positive infinity: 2.5 gives 3 and -2.5 gives -2. A value beyond
            // the Long range clamps to Long.MIN_VALUE or Long.MAX_VALUE, and NaN throws
            // IllegalArgumentException.
            return MathKt.roundToLong(value);
        }
    }

    /** Body 7: kotlinx.coroutines' coroutineScope. */
    static final class Builders {
        private Builders() {
        }

        static Object coroutineScope(Object block, Continuation completion) {
            // block arrives untyped and is cast here, so a block that is not a Function2 fails
            // with ClassCastException before any scope is created. The result is either the
            // block's value or the coroutine suspension marker.
            return CoroutineScopeKt.coroutineScope((Function2) block, completion);
        }
    }

    /** Bodies 7 and 11: the calling job, and the gesture loop's pointer scope. */
    static final class CoroutineHelpers {
        private CoroutineHelpers() {
        }

        static Job jobOf(CoroutineContext context) {
            // Throws IllegalStateException when context holds no Job, instead of returning null.
            return JobKt.getJob(context);
        }

        /**
         * Throws before touching the scope, loop or continuation, so a gesture loop routed here
         * never starts.
         */
        static Object awaitGestures(PointerScope scope, GestureLoop loop, Continuation completion) {
            throw LibraryHandles.onlyCompiled("CoroutineHelpers.awaitGestures");
        }
    }

    /** Body 10 (app): the AVF smoke test, whose body is not in the tree. */
    static final class StatusLoader {
        StatusLoader(Context context, Continuation completion, int kind) {
            // Throws from the constructor, so new StatusLoader(...) never yields an instance and
            // its arguments are never used.
            throw LibraryHandles.onlyCompiled("StatusLoader");
        }
    }

    // Body 0: the platform text input session.

    abstract static class InputSessionHolder {
        InputSession session;
    }

    abstract static class TextInputHost {
        abstract View getView();

        abstract Object startInputSession(InputSession session, Object completion);
    }

    static final class InputMethodHandle {
        InputMethodHandle(View view) {
        }
    }

    static final class InputSession {
        InputSession(View view, SessionCallback callback, InputMethodHandle handle) {
        }
    }

    static final class SessionCallback {
        SessionCallback(SessionFactory factory) {
        }
    }

    abstract static class SessionFactory {
    }

    static final class InputFlags {
        /**
         * Static and shared by every caller; it starts false and nothing in this file sets it.
         */
        static boolean enabled;

        private InputFlags() {
        }
    }

    static final class InputWatchTask {
        InputWatchTask(InputSessionHolder holder, InputMethodHandle handle, Continuation completion, int kind) {
        }
    }

    // Bodies 3 and 4: the text field's state, its sync and its cursor.

    abstract static class TextFieldStateRef {
        abstract TextDelegateRef getTextDelegate();
    }

    abstract static class TextDelegateRef {
        abstract Object getStyle();

        abstract Object getDensity();

        abstract Object getFontResolver();
    }

    static final class FlowBuilders {
        private FlowBuilders() {
        }

        /**
         * Throws instead of building a flow, so no EventFlow is ever returned to collect from.
         */
        static EventFlow snapshotFlow(Object block) {
            throw LibraryHandles.onlyCompiled("FlowBuilders.snapshotFlow");
        }
    }

    /** A flow collected with an explicit continuation (bodies 3 and 6). */
    abstract static class EventFlow {
        abstract Object collect(Object collector, Object completion);
    }

    static final class StateReadLambda {
        StateReadLambda(Object source, int kind) {
        }
    }

    static final class TextSyncCollector {
        TextSyncCollector(TextFieldStateRef state, InputService service, EditValueState value, ImeSettings settings, int kind) {
        }
    }

    abstract static class InputService {
    }

    abstract static class EditValueState {
    }

    abstract static class ImeSettings {
    }

    abstract static class BringIntoViewRef {
        abstract Object bringIntoView(RectBounds rect, Object completion);
    }

    abstract static class TextValue {
        abstract long getSelection();
    }

    abstract static class LayoutHolder {
        abstract TextLayoutRef getValue();
    }

    abstract static class TextLayoutRef {
        abstract LayoutInput getLayoutInput();

        abstract RectBounds cursorRect(int offset);
    }

    abstract static class LayoutInput {
        abstract TextRef getText();
    }

    abstract static class TextRef {
        abstract String getChars();
    }

    abstract static class OffsetMapping {
        abstract int originalToTransformed(int offset);
    }

    static final class TextRanges {
        private TextRanges() {
        }

        static int max(long range) {
            throw LibraryHandles.onlyCompiled("TextRanges.max");
        }
    }

    static final class RectBounds {
        RectBounds(float left, float top, float right, float bottom) {
        }
    }

    static final class TextSizing {
        private TextSizing() {
        }

        static long defaultTextSize(Object style, Object density, Object fontResolver) {
            throw LibraryHandles.onlyCompiled("TextSizing.defaultTextSize");
        }
    }

    // Body 5.

    static final class PendingItem {
        PendingItem(int kind, Object value) {
        }
    }

    // Body 6: the navigation host's predictive back.

    abstract static class FloatStateRef {
        abstract void setFloatValue(float value);
    }

    static final class ProgressCollector {
        ProgressCollector(Object backStack, Object inTransition, FloatStateRef progress, int kind) {
        }
    }

    // Body 7: the Recomposer's run loop.

    abstract static class RecomposerImpl {
        /**
         * Static and shared by every RecomposerImpl; it holds null here because nothing in this
         * file assigns it.
         */
        static StateFlowRef runningRecomposers;
        Object stateLock;
        Throwable closeCause;
        StateFlowRef stateFlow;
        Job runnerJob;
        Object info;

        abstract void deriveStateLocked();

        abstract List knownCompositionsLocked();
    }

    enum RecomposerState {
        /**
         * The declaration order fixes ordinal() and compareTo, running from ShutDown lowest to
         * PendingWork highest. Reordering these constants changes the result of any comparison
         * made on them.
         */
        ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
    }

    abstract static class StateFlowRef {
        abstract Object getValue();

        abstract boolean compareAndSet(Object expected, Object value);
    }

    static final class ApplyObserverLambda {
        ApplyObserverLambda(int kind, RecomposerImpl recomposer) {
        }
    }

    static final class SnapshotGlobals {
        static Object emptyLambda;
        static Object lock;
        static List applyObservers;

        private SnapshotGlobals() {
        }

        static void advanceGlobalSnapshot(Object block) {
            throw LibraryHandles.onlyCompiled("SnapshotGlobals.advanceGlobalSnapshot");
        }
    }

    static final class ObserverHandle {
        ObserverHandle(Object observer) {
        }

        void dispose() {
            throw LibraryHandles.onlyCompiled("ObserverHandle.dispose");
        }
    }

    static final class OrderedSet {
        /**
         * The three fields are final and set once, to exactly what the constructor receives.
         */
        final Object firstElement;
        final Object lastElement;
        final LinksMap links;

        OrderedSet(Object first, Object last, LinksMap links) {
            this.firstElement = first;
            this.lastElement = last;
            this.links = links;
        }

        boolean isEmpty() {
            // Throws rather than inspecting firstElement, so emptiness cannot be tested through
            // this type.
            throw LibraryHandles.onlyCompiled("OrderedSet.isEmpty");
        }
    }

    abstract static class LinksMap {
        abstract boolean containsKey(Object key);

        abstract Object get(Object key);

        abstract LinksMap put(Object key, Object value);
    }

    static final class Links {
        final Object previous;

        Links(Object previous, Object next) {
            this.previous = previous;
        }
    }

    static final class Markers {
        /**
         * Static, and null here, because nothing in this file assigns it.
         */
        static Object END_OF_CHAIN;

        private Markers() {
        }
    }

    abstract static class CompositionRef {
        abstract void invalidateAll();
    }

    abstract static class RunnerBlock {
    }

    static final class RunnerScopeTask {
        RunnerScopeTask(RunnerBlock block, FrameClockRef clock, Continuation completion, int kind) {
        }
    }

    static final class RecomposerInfo {
        private RecomposerInfo() {
        }

        static void removeRunning(Object info) {
            throw LibraryHandles.onlyCompiled("RecomposerInfo.removeRunning");
        }
    }

    // Body 8: repeatOnLifecycle.

    abstract static class LifecycleRef {
        abstract LifecycleStage getCurrentState();

        abstract void addObserver(Object observer);

        abstract void removeObserver(Object observer);
    }

    enum LifecycleStage {
        /**
         * The declaration order ranks the stages from DESTROYED lowest to RESUMED highest, and
         * compareTo follows that order. A check such as whether a stage is at least STARTED
         * depends on it.
         */
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    enum LifecycleEventKind {
        ON_START, ON_STOP
    }

    abstract static class LifecycleObserverRef {
    }

    static final class ObjectHolder {
        /**
         * Starts as null; the kind argument is ignored, and only code that assigns element changes
         * it.
         */
        Object element;

        ObjectHolder(int kind) {
        }
    }

    abstract static class SuspendBlock {
    }

    static final class CancellableContinuationRef {
        /**
         * Neither mode nor delegate is kept, so getResult and initCancellability cannot depend on
         * them.
         */
        CancellableContinuationRef(int mode, Continuation delegate) {
        }

        void initCancellability() {
            throw LibraryHandles.onlyCompiled("CancellableContinuationRef.initCancellability");
        }

        Object getResult() {
            throw LibraryHandles.onlyCompiled("CancellableContinuationRef.getResult");
        }
    }

    static final class MutexRef {
        /**
         * Both lock and unlock throw, so no caller ever reaches a section guarded by this mutex.
         */
        Object lock(Object completion) {
            throw LibraryHandles.onlyCompiled("MutexRef.lock");
        }

        void unlock(Object owner) {
            throw LibraryHandles.onlyCompiled("MutexRef.unlock");
        }
    }

    static final class RepeatObserver {
        RepeatObserver(LifecycleEventKind start, ObjectHolder job, CoroutineScope scope, LifecycleEventKind stop,
                CancellableContinuationRef continuation, MutexRef mutex, SuspendBlock block) {
        }
    }

    // Body 9: seeking a transition.

    public abstract static class SeekableState {
        /**
         * Static and shared by all SeekableState instances, unlike currentAnimation, which belongs
         * to each instance; both vectors hold null here.
         */
        static FloatVector1 targetVector;
        static FloatVector1 zeroVector;
        SeekAnimation currentAnimation;

        abstract ValueBox getPendingTarget();

        abstract MutexRef getMutex();

        abstract Object getTargetState();

        abstract long getLastFrameTime();

        abstract Object getRecalculateCallback();

        abstract Object recalculateDuration(Object completion);

        abstract ValueBox getCurrentState();

        abstract FloatBox getFractionState();

        abstract long getTotalDurationNanos();

        abstract void updateTarget(Object target);

        abstract void setFraction(float fraction);

        /**
         * The static animation helpers each throw, so no seek ever runs, ends or awaits anything
         * through them.
         */
        static void endAllAnimations(SeekableState state) {
            throw LibraryHandles.onlyCompiled("SeekableState.endAllAnimations");
        }

        static Object runAnimation(SeekableState state, Continuation completion) {
            throw LibraryHandles.onlyCompiled("SeekableState.runAnimation");
        }

        static Object awaitCompletion(SeekableState state, Continuation completion) {
            throw LibraryHandles.onlyCompiled("SeekableState.awaitCompletion");
        }

        static Object awaitComposition(SeekableState state, Continuation completion) {
            throw LibraryHandles.onlyCompiled("SeekableState.awaitComposition");
        }
    }

    abstract static class ValueBox {
        abstract Object getValue();

        abstract void setValue(Object value);
    }

    abstract static class FloatBox {
        abstract float getFloatValue();
    }

    public abstract static class TransitionRef {
        abstract void snapTo(Object target);

        abstract void setPlayTimeNanos(long time);
    }

    static final class FloatVector1 {
        FloatVector1(float value) {
        }

        void set(float value, int index) {
            throw LibraryHandles.onlyCompiled("FloatVector1.set");
        }
    }

    static final class SeekAnimation {
        /**
         * Plain mutable fields with their default values (null, false and zero) until a body
         * assigns them; none of them is read or written in this file.
         */
        SpecRef spec;
        boolean isComplete;
        float value;
        FloatVector1 startVector;
        long durationNanos;
        long playTimeNanos;
        FloatVector1 velocityVector;
        long remainingNanos;
    }

    abstract static class SpecRef {
        abstract Object velocityAt(long playTime, FloatVector1 start, FloatVector1 target, FloatVector1 initialVelocity);
    }

    static final class ContextLookups {
        private ContextLookups() {
        }

        static FrameClockRef frameClockOf(CoroutineContext context) {
            throw LibraryHandles.onlyCompiled("ContextLookups.frameClockOf");
        }
    }

    abstract static class FrameClockRef {
        abstract Object withFrameNanos(Object callback, Object completion);
    }

    // Body 11: the gesture loop.

    public abstract static class PointerScope {
    }

    public abstract static class GestureHandler {
    }

    public abstract static class GestureState {
    }

    static final class GestureLoop {
        /**
         * Keeps none of its arguments; the loop only takes effect when handed to awaitGestures,
         * which throws.
         */
        GestureLoop(CoroutineScope scope, GestureHandler handler, Function1 callback, GestureState state, Continuation completion) {
        }
    }
}
