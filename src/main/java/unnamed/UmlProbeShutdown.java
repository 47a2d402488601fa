package unnamed;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Teardown for the probe. It kills a live process, stops the watcher, cancels the scope and closes
 * the channel. It then waits for leftover processes and deletes the output files and the probe
 * file.
 */
public final class UmlProbeShutdown extends SuspendBlock implements Function2 {
    public final ValueRef processRef;
    public final ValueRef watcherRef;
    public final CoroutineScopeHolder scope;
    public final ProbeChannel channel;
    public final File probeFile;
    public final File outputDir;
    public final Set extraNames;
    public final Integer probeId;

    public UmlProbeShutdown(ValueRef processRef, ValueRef watcherRef, CoroutineScopeHolder scope, ProbeChannel channel, File probeFile, File outputDir, Set extraNames, Integer probeId, Continuation completion) {
        this.processRef = processRef;
        this.watcherRef = watcherRef;
        this.scope = scope;
        this.channel = channel;
        this.probeFile = probeFile;
        this.outputDir = outputDir;
        this.extraNames = extraNames;
        this.probeId = probeId;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        CoroutineScopeHolder holder = (CoroutineScopeHolder) receiver;
        // Runs a new copy of the block bound to the given scope. Whatever invokeSuspend returns is
        // dropped and Unit is returned.
        UmlProbeShutdown block = (UmlProbeShutdown) create((Continuation) continuation, holder);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        Set extraNames = this.extraNames;
        Integer probeId = this.probeId;
        return new UmlProbeShutdown(processRef, watcherRef, scope, channel, probeFile, outputDir, extraNames, probeId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Results.throwOnFailure(result);
            ValueRef processRef = this.processRef;
            Process process = (Process) processRef.value;
            if (process != null) {
                // A process that has already exited is not killed; only a live one is forced down,
                // with a warning.
                if (!process.isAlive()) {
                    process = null;
                }
                if (process != null) {
                    Log.w("UmlProbe", "Probe still running on exit, killing it");
                    process.destroyForcibly();
                }
            }
            ProbeWatcher watcher = (ProbeWatcher) watcherRef.value;
            if (watcher != null) {
                watcher.stop();
            }
            Scopes.cancel(scope, null);
            channel.close();
            File outputDir = this.outputDir;
            ProbeProcessCheck check = new ProbeProcessCheck(outputDir, this.extraNames, probeId, 10);
            // Runs only if a process was ever stored. The wait is capped at 3000 ms; a false
            // result is only logged and cleanup continues.
            if (processRef.value != null) {
                ProcessReaper reaper = ProcessReaper.INSTANCE;
                if (!ProcessReaper.awaitExit(3000L, false, check, 2)) {
                    Log.e("UmlProbe", "UML probe processes survived");
                }
            }
            for (String name : (List<String>) ProbeLayout.outputFileNames) {
                // Delete results are ignored, so missing output files are not an error.
                new File(outputDir, name).delete();
            }
            File probeFile = this.probeFile;
            // Logs only when the file is still there, so an already missing probe file stays
            // silent.
            if (!probeFile.delete() && probeFile.exists()) {
                Log.w("UmlProbe", "Could not delete " + probeFile.getAbsolutePath());
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Any failure, checked or not, leaves unchanged, without wrapping.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
