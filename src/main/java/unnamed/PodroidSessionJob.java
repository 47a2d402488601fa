/*
 * A back-callback subclass that keeps one ManagedJob built from scope and block, and stops,
 * replaces, activates or feeds that job as callback events arrive. start and cancel leave started
 * false, while resume sets it true.
 */
package unnamed;

public final class PodroidSessionJob extends BackCallback
{
    public SuspendFunction2 block;
    public CoroutineScopeHolder scope;
    public ManagedJob job;
    public boolean started;

    public PodroidSessionJob(boolean bl) {
        super(bl);
    }

    @Override
    public final void cancel() {
        // Stops and deactivates the job but keeps the reference, so a later start finds it
        // inactive, stops it again and builds a new one.
        ManagedJob managedJob = this.job;
        if (managedJob != null) {
            managedJob.stop();
        }
        if ((managedJob = this.job) != null) {
            managedJob.active = false;
        }
        this.started = false;
    }

    @Override
    public final void start() {
        ManagedJob managedJob = this.job;
        if (managedJob != null && !managedJob.active) {
            managedJob.stop();
            this.job = null;
        }
        if (this.job == null) {
            // A job built here gets false as its second argument, whereas resume builds with true.
            this.job = new ManagedJob(this.scope, false, this.block, this);
        }
        if ((managedJob = this.job) != null) {
            HandleUtils.activate((Handle)managedJob.handle);
        }
        if ((managedJob = this.job) != null) {
            managedJob.active = false;
        }
        this.started = false;
    }

    @Override
    public final void sendEvent(EventState eventState) {
        eventState.getClass();
        ManagedJob managedJob = this.job;
        if (managedJob != null) {
            ((Handle)managedJob.handle).dispatch(eventState);
        }
    }

    @Override
    public final void resume(EventState eventState) {
        eventState.getClass();
        ManagedJob managedJob = this.job;
        if (managedJob != null) {
            managedJob.stop();
        }
        // A replacement is built only when enabled is set; otherwise job still refers to the job
        // stopped above.
        if (this.enabled) {
            this.job = new ManagedJob(this.scope, true, this.block, this);
        }
        this.started = true;
    }
}
