/*
 * Wraps a coroutine continuation so that each resume runs on a given dispatcher. resumeWith takes
 * one of three paths: queue this object as a task on the dispatcher, queue it on the thread's
 * unconfined event loop, or resume directly on the calling thread. Both queued paths park the
 * outcome in result, and takeState hands it back.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedContinuation extends DispatchedTask implements CoroutineStackFrame, Continuation {
    public static final AtomicReferenceFieldUpdater reusableCancellableContinuationUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcher dispatcher;
    public final BaseContinuationImpl continuation;
    public Object result;
    public final Object contextState;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, BaseContinuationImpl continuation) {
        // Starts with resume mode -1, and resumeWith sets the mode to 0 before either queued path.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.result = DispatchedContinuationLibraryTypes.UNDEFINED;
        this.contextState = ThreadContextKt.threadContextElements(continuation.getContext());
    }

    @Override
    public final Continuation getDelegate$kotlinx_coroutines_core() {
        return this;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Debug stack walks continue from this wrapper into the wrapped continuation's frame.
        return continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object takenValue) {
        Throwable throwableExceptionOrNull = DispatchedContinuationLibraryTypes.exceptionOrNull(takenValue);
        // On the queued paths a failure is stored wrapped in CompletedExceptionally and a success
        // is stored as is, while the direct path passes takenValue unchanged.
        Object completedExceptionally = throwableExceptionOrNull == null ? takenValue : new CompletedExceptionally(throwableExceptionOrNull, false);
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        // When the dispatcher needs to dispatch for this context, the outcome is stored and this
        // object is queued, so the resume happens later when the task runs.
        if (coroutineDispatcher.isDispatchNeeded(context)) {
            this.result = completedExceptionally;
            this.resumeMode = 0;
            coroutineDispatcher.dispatch(continuation.getContext(), this);
            return;
        }
        EventLoop eventLoopCurrentThreadEventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        // If an unconfined loop is already running on this thread, the resume is queued onto it
        // instead of nesting inside the current one.
        if (eventLoopCurrentThreadEventLoop.isUnconfinedLoopActive()) {
            this.result = completedExceptionally;
            this.resumeMode = 0;
            eventLoopCurrentThreadEventLoop.dispatchUnconfined(this);
            return;
        }
        // Resume inline on the current thread's event loop, then drain its unconfined queue
        eventLoopCurrentThreadEventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = continuation.getContext();
            // contextState, captured once at construction, is installed for the resume and
            // restored in the finally even if the resume throws.
            Object objUpdateThreadContext = ThreadContextKt.updateThreadContext(context2, this.contextState);
            try {
                continuation.resumeWith(takenValue);
            } finally {
                ThreadContextKt.restoreThreadContext(context2, objUpdateThreadContext);
            }
            do {
            } while (eventLoopCurrentThreadEventLoop.processUnconfinedEvent());
        } catch (Throwable th) {
            // A throwable from the resume or the drain goes to the fatal handler instead of
            // reaching the caller, and the use count is still released.
            handleFatalException$kotlinx_coroutines_core(th, null);
        } finally {
            eventLoopCurrentThreadEventLoop.decrementUseCount(true);
        }
    }

    @Override
    public final Object takeState$kotlinx_coroutines_core() {
        Object obj = this.result;
        // After the reset, a second take returns UNDEFINED rather than the same outcome again.
        this.result = DispatchedContinuationLibraryTypes.UNDEFINED;
        return obj;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStringsKt.toDebugString(this.continuation) + ']';
    }
}
