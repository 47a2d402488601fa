package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Wraps a continuation so that every resume goes through the dispatcher. The context state is
 * captured once, at construction, and put back on the thread around each inline resume.
 */
public final class DispatchedContinuation extends DispatchedTask implements StackFrame, ObservableSource {
    public static final AtomicReferenceFieldUpdater reusableCancellableContinuationUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    public Object result;
    public final Object contextState;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.result = Objects2.UNDEFINED;
        this.contextState = CoroutineLauncher.contextSnapshot(continuation.getContext());
    }

    @Override
    public final ObservableSource asReusable() {
        return this;
    }

    @Override
    public final StackFrame getDelegate() {
        return continuation;
    }

    @Override
    public final CoroutineContextHolder getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object takenValue) {
        Throwable throwableExceptionOrNull = ResultUtils.getException(takenValue);
        // A failure is wrapped in CompletedExceptionally, so that a dispatched run can tell it
        // apart from a normal value.
        Object completedExceptionally = throwableExceptionOrNull == null ? takenValue : new CompletedExceptionally(throwableExceptionOrNull, false);
        Continuation continuation = this.continuation;
        CoroutineContextHolder context = continuation.getContext();
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        if (coroutineDispatcher.isDispatchNeeded(context)) {
            // The result and the mode must be stored before dispatch, because the dispatched task
            // reads them back through takeState.
            this.result = completedExceptionally;
            this.resumeMode = 0;
            coroutineDispatcher.dispatch(continuation.getContext(), this);
            return;
        }
        EventLoop eventLoopCurrentThreadEventLoop = EventLoops.currentThreadEventLoop();
        // A use count of 2^32 or more means an unconfined resume is already running on this
        // thread. Queueing here keeps nested resumes from growing the stack.
        if (eventLoopCurrentThreadEventLoop.useCount >= 4294967296L) {
            this.result = completedExceptionally;
            this.resumeMode = 0;
            eventLoopCurrentThreadEventLoop.dispatchUnconfined(this);
            return;
        }
        // Resume inline on the current thread's event loop, then drain its unconfined queue
        eventLoopCurrentThreadEventLoop.incrementUseCount(true);
        try {
            CoroutineContextHolder context2 = continuation.getContext();
            Object objUpdateThreadContext = CoroutineLauncher.updateThreadContext(context2, this.contextState);
            try {
                continuation.resumeWith(takenValue);
            } finally {
                // This runs in finally, so the thread context is restored even when the resume
                // throws.
                CoroutineLauncher.restoreThreadContext(context2, objUpdateThreadContext);
            }
            // Drains any unconfined tasks queued during the resume before the use count is
            // released.
            do {
            } while (eventLoopCurrentThreadEventLoop.processUnconfinedEvent());
        } catch (Throwable th) {
            handleException(th);
        } finally {
            // Runs in finally so the increment above is always balanced.
            eventLoopCurrentThreadEventLoop.decrementUseCount(true);
        }
    }

    @Override
    public final Object takeState() {
        // Resets the result to UNDEFINED, so each stored result can be taken only once.
        Object obj = this.result;
        this.result = Objects2.UNDEFINED;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + CloseUtils.describe(this.continuation) + ']';
    }
}
