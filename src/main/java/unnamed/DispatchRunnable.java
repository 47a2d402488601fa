/*
 * A Runnable whose kind picks its behaviour. Kind 0 resumes a ContinuationTask on a
 * MainDispatcher, kind 1 drains a DispatchQueue task by task, and any other kind resumes on a
 * FallbackDispatcher.
 */
package unnamed;

public final class DispatchRunnable implements Runnable
{
    public final int kind;
    public Runnable task;
    public final Dispatcher dispatcher;

    /**
     * This constructor always builds kind 0.
     */
    public DispatchRunnable(ContinuationTask continuationTask, MainDispatcher mainDispatcher) {
        this.kind = 0;
        this.task = continuationTask;
        this.dispatcher = mainDispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((ContinuationTask)this.task).dispatchResume((FallbackDispatcher)this.dispatcher);
                return;
            }
            case 0: {
                ((ContinuationTask)this.task).dispatchResume((MainDispatcher)this.dispatcher);
                return;
            }
            case 1: 
        }
        // For kind 1, dispatcher must be a DispatchQueue, whose own dispatcher decides about
        // handing back and rescheduling.
        DispatchQueue dispatchQueue = (DispatchQueue)this.dispatcher;
        Dispatcher dispatcher = dispatchQueue.dispatcher;
        int n = 0;
        while (true) {
            try {
                this.task.run();
            }
            catch (Throwable throwable) {
                LayoutNodeUtilsKt.logError(LogLevel.ERROR, throwable);
            }
            Runnable dispatchQueue2 = dispatchQueue.poll();
            if (dispatchQueue2 == null) {
                return;
            }
            this.task = dispatchQueue2;
            // after 16 tasks, hand control back if the dispatcher wants to dispatch
            if (++n < 16 || !dispatcher.hasCapacity(dispatchQueue)) continue;
            break;
        }
        // Reached only through the break. The runnable is rescheduled and, when it runs again,
        // starts with the task it already polled.
        dispatcher.schedule(dispatchQueue, this);
    }

    public DispatchRunnable(Dispatcher dispatcher, Runnable runnable, int n) {
        this.kind = n;
        this.dispatcher = dispatcher;
        this.task = runnable;
    }
}
