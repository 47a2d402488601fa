/*
 * Ties a coroutine to lifecycle events. The owner event launches block, wrapped in a Task with the
 * Mutex, in scope and stores the result in job. stopEvent cancels and clears that job. ON_DESTROY
 * resumes lifecycleRegistry with Unit so a suspended waiter can continue. job is a shared
 * Ref.ObjectRef, so whoever passed it in sees the current job.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import unnamed.LifecycleCoroutineObserverLibraryTypes.Task;

public final class LifecycleCoroutineObserver implements LifecycleEventObserver {
    /**
     * The lifecycle event that triggers a launch.
     */
    public final Event owner;
    public final Ref.ObjectRef job;
    public final CoroutineScope scope;
    public final Event stopEvent;
    public final CancellableContinuation lifecycleRegistry;
    public final Mutex dispatcher;
    public final Function2 block;

    public LifecycleCoroutineObserver(Event owner, Ref.ObjectRef job, CoroutineScope scope, Event stopEvent, CancellableContinuation lifecycleRegistry, Mutex dispatcher, Function2 block) {
        this.owner = owner;
        this.job = job;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.lifecycleRegistry = lifecycleRegistry;
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Event event) {
        Event owner = this.owner;
        Ref.ObjectRef job = this.job;
        // A new coroutine is launched on each owner event and its handle overwrites job.element.
        // Only the stop event cancels a job.
        if (event == owner) {
            Function2 block = this.block;
            Mutex dispatcherToUse = this.dispatcher;
            Task task = new Task(dispatcherToUse, block, null, 9);
            Object newJob = LaunchActionLibraryTypes.launch(this.scope, null, task, 3);
            job.element = newJob;
            return;
        }
        // This is not else-if with the destroy check below. If stopEvent is ON_DESTROY, one event
        // both cancels the job and resumes the continuation.
        if (event == this.stopEvent) {
            Job currentJob = (Job) job.element;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            // Cleared even when already null, so a repeated stop event is harmless.
            job.element = null;
        }
        if (event == Event.ON_DESTROY) {
            this.lifecycleRegistry.resumeWith(Unit.INSTANCE);
        }
    }
}
