/*
 * Function1 listener bound to one AvfEngine and the VM generation it was made for. Kind 0 handles
 * a stop code, and any other kind handles a death code. Both log the code, record lastStopEvent
 * and call transitionTo with the captured generation. The one exception is a stop with code 5 on
 * the current generation while the state is ContinueEvent and no stop was requested: that case
 * relaunches with fewer vCPUs instead.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Handles the VM's stopped (kind 0) and died callbacks; an early-boot reset triggers a relaunch with fewer vCPUs. */
public final class VmStateListener implements Function1<Object, Object> {
    public final int kind;
    public final AvfEngine engine;
    /**
     * Compared with engine.vmGeneration, so callbacks from an older VM never trigger a relaunch.
     * It is also passed to transitionTo with each state change.
     */
    public final long vmGen;

    public VmStateListener(AvfEngine avfEngine, long vmGen, int kind) {
        this.kind = kind;
        this.engine = avfEngine;
        this.vmGen = vmGen;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int stopCode = (Integer) obj;
                AvfEngine avfEngine = this.engine;
                Log.i("AvfEngine", "VM onStopped ".concat(VmStopReasons.describe(stopCode)));
                avfEngine.lastStopEvent = VmStopReasons.concat("onStopped(", VmStopReasons.describe(stopCode), ")");
                if (this.vmGen == avfEngine.vmGeneration && stopCode == 5 && !avfEngine.stopRequested && (avfEngine.state.getValue() instanceof ContinueEvent)) {
                    int count = avfEngine.vCpuCount;
                    // More than 2 vCPUs drop to 2, exactly 2 drop to 1, and 1 or fewer give null,
                    // so no relaunch happens. For example, 8 becomes 2.
                    Integer cappedTo = count > 2 ? Integer.valueOf(2) : count == 2 ? Integer.valueOf(1) : null;
                    // If no cap applies or vmConfig is null, control falls through to the normal
                    // transition below.
                    if (cappedTo != null) {
                        int cappedCount = cappedTo.intValue();
                        VmConfig vmConfig = avfEngine.vmConfig;
                        if (vmConfig != null) {
                            List outputSnapshot;
                            // Copied under the list's own lock, so the relaunch coroutine gets a
                            // snapshot that later writes cannot change.
                            synchronized (avfEngine.pendingOutput) {
                                outputSnapshot = CollectionsKt.toList(avfEngine.pendingOutput);
                            }
                            String str = avfEngine.explicitCpuCount ? "explicit-count" : "MATCH_HOST+nr_cpus";
                            Log.w("AvfEngine", "AVF early-boot reset at " + avfEngine.vCpuCount + " vCPU(s) (" + str + " topology, #29); capping to " + cappedCount + " and relaunching");
                            // Runs on the engine's scope, and returning here skips the stop
                            // transition below.
                            BuildersKt.launch(avfEngine.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EarlyBootRelaunch(avfEngine, cappedCount, outputSnapshot, vmConfig, null));
                            return Unit.INSTANCE;
                        }
                    }
                }
                // A stop during boot without a request becomes a StopRequestEventAlt; otherwise the
                // state becomes stopped.
                avfEngine.transitionTo(this.vmGen, avfEngine.state.getValue() instanceof ContinueEvent && !avfEngine.stopRequested ? new StopRequestEventAlt(VmStopReasons.concat("VM exited during boot (", VmStopReasons.describe(stopCode), ")")) : StopRequestEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                int diedCode = (Integer) obj;
                AvfEngine avfEngine3 = this.engine;
                Log.w("AvfEngine", "VM onDied ".concat(VmStopReasons.describe(diedCode)));
                avfEngine3.lastStopEvent = VmStopReasons.concat("onDied(", VmStopReasons.describe(diedCode), ")");
                // A death without a prior stop request becomes a StopRequestEventAlt carrying the
                // described code. After a request, it becomes StopRequestEvent.
                avfEngine3.transitionTo(this.vmGen, avfEngine3.stopRequested ? StopRequestEvent.INSTANCE : new StopRequestEventAlt(VmStopReasons.concat("VM died (", VmStopReasons.describe(diedCode), ")")));
                return Unit.INSTANCE;
        }
    }
}
