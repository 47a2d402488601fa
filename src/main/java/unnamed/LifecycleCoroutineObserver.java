package unnamed;

public final class LifecycleCoroutineObserver implements sw0 {
    public final ow0 owner;
    public final GestureState job;
    public final CoroutineScopeHolder scope;
    public final ow0 stopEvent;
    public final jl lifecycleRegistry;
    public final f51 dispatcher;
    public final za0 block;

    public LifecycleCoroutineObserver(ow0 owner, GestureState job, CoroutineScopeHolder scope, ow0 stopEvent, jl lifecycleRegistry, f51 dispatcher, za0 block) {
        this.owner = owner;
        this.job = job;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.lifecycleRegistry = lifecycleRegistry;
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override
    public final void e(Repository source, ow0 event) {
        ow0 owner = this.owner;
        GestureState job = this.job;
        // A new coroutine is launched on each owner event and its handle overwrites job.value.
        // Only the stop event cancels a job.
        if (event == owner) {
            za0 block = this.block;
            f51 dispatcherToUse = this.dispatcher;
            Task task = new Task(dispatcherToUse, block, null, 9);
            Object newJob = CoroutineLauncher.launch(this.scope, null, task, 3);
            job.value = newJob;
            return;
        }
        // Cancels the running job if there is one and clears the handle, so the next start
        // launches a fresh job.
        if (event == this.stopEvent) {
            up0 currentJob = (up0) job.value;
            if (currentJob != null) {
                currentJob.a(null);
            }
            job.value = null;
        }
        // Checked after the stop event, so if stopEvent is ON_DESTROY both branches run.
        if (event == ow0.ON_DESTROY) {
            this.lifecycleRegistry.g(cj2.a);
        }
    }
}
