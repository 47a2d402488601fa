/*
 * A coroutine body that tears down a probe run. It forcibly kills a probe process that is still
 * alive and stops the console log watcher. It then cancels the scope and closes the dispatcher. If
 * a process was ever recorded, it waits for the remaining probe processes to exit. Last, it
 * deletes the socket files and the probe file. Failures along the way are only logged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class UmlProbeShutdown extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Both references are read at run time, not when the block is built, so they reflect whatever
     * was stored there last. Either one may still hold null.
     */
    public final Ref.ObjectRef processRef;
    public final Ref.ObjectRef watcherRef;
    public final CoroutineScope scope;
    public final ExecutorCoroutineDispatcher channel;
    public final File probeFile;
    public final File outputDir;
    public final Set extraNames;
    public final Integer probeId;

    public UmlProbeShutdown(Ref.ObjectRef processRef, Ref.ObjectRef watcherRef, CoroutineScope scope, ExecutorCoroutineDispatcher channel, File probeFile, File outputDir, Set extraNames, Integer probeId, Continuation completion) {
        super(2, completion);
        this.processRef = processRef;
        this.watcherRef = watcherRef;
        this.scope = scope;
        this.channel = channel;
        this.probeFile = probeFile;
        this.outputDir = outputDir;
        this.extraNames = extraNames;
        this.probeId = probeId;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        CoroutineScope holder = (CoroutineScope) receiver;
        // create builds a fresh copy that carries the same captured state, and the receiver scope
        // is not used by the body.
        UmlProbeShutdown block = (UmlProbeShutdown) create(holder, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs directly on the caller's thread. Its result is discarded, and invoke
        // always returns Unit.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Set extraNames = this.extraNames;
        Integer probeId = this.probeId;
        return new UmlProbeShutdown(processRef, watcherRef, scope, channel, probeFile, outputDir, extraNames, probeId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed result passed in is thrown here, before any cleanup runs.
            ResultKt.throwOnFailure(result);
            Ref.ObjectRef processRef = this.processRef;
            Process process = (Process) processRef.element;
            if (process != null) {
                // A process that has already exited is not destroyed, and no warning is logged for
                // it.
                if (!process.isAlive()) {
                    process = null;
                }
                if (process != null) {
                    Log.w("UmlProbe", "Probe still running on exit, killing it");
                    process.destroyForcibly();
                }
            }
            ConsoleLogWatcher watcher = (ConsoleLogWatcher) watcherRef.element;
            if (watcher != null) {
                watcher.stop();
            }
            CoroutineScopeKt.cancel(scope, null);
            channel.close();
            File outputDir = this.outputDir;
            MultiTask check = new MultiTask(outputDir, this.extraNames, probeId, 10);
            // This checks the reference itself, not the local variable. A process that had already
            // exited therefore still triggers the wait.
            if (processRef.element != null) {
                UmlProcessTree reaper = UmlProcessTree.instance;
                // A false result means that processes matching the check are still present, and
                // that outcome is only logged.
                if (!UmlProcessTree.waitForExit$default(3000L, false, check, 2)) {
                    Log.e("UmlProbe", "UML probe processes survived");
                }
            }
            for (String name : (List<String>) UmlProbe.socketNames) {
                // The result of each delete is ignored, so a socket file that is missing causes no
                // error.
                new File(outputDir, name).delete();
            }
            File probeFile = this.probeFile;
            // A warning is logged only when the delete fails and the file still exists, so a file
            // that is already gone is not reported.
            if (!probeFile.delete() && probeFile.exists()) {
                Log.w("UmlProbe", "Could not delete " + probeFile.getAbsolutePath());
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Any exception, checked or not, propagates unwrapped to the caller.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause. The
        // method never returns normally.
        throw (T) thrown;
    }
}
