/*
 * One coroutine body class serves two jobs, chosen by variant. Variant 0 runs VmStartupCoroutine
 * on the service and ends when that resumes it. Any other variant tears the service down: cleanup,
 * remove the foreground notification, then stopSelfResult with the last start id. The service and
 * variant are copied into every new instance made by create.
 */
package unnamed;

import android.os.Build;

import com.misatro.podroid.service.PodroidService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final PodroidService service;
    /**
     * Resume state: 0 before the first run, 1 once VmStartupCoroutine has been launched.
     */
    private int label;

    public ServiceStopContinuation(PodroidService service, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0:
                // The result of invokeSuspend is returned so that a suspension marker from the
                // startup path reaches the caller. The default branch can't suspend, so it
                // discards the result and returns Unit.
                return ((ServiceStopContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                ((ServiceStopContinuation) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance with label 0, bound to the new completion, so each
        // invocation runs the body from the start.
        switch (this.variant) {
            case 0:
                PodroidService podroidService = this.service;
                return new ServiceStopContinuation(podroidService, continuation, 0);
            default:
                PodroidService podroidService2 = this.service;
                return new ServiceStopContinuation(podroidService2, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PodroidService podroidService = this.service;
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The start suspends; its resume comes back here with label 1 and ends the body.
                if (label != 0) {
                    return Unit.INSTANCE;
                }
                label = 1;
                return new VmStartupCoroutine(podroidService).run(this);
            default:
                ResultKt.throwOnFailure(result);
                int status = PodroidService.initMarker;
                // Cleanup comes before the service leaves the foreground and stops itself.
                podroidService.cleanup();
                // API 33+ takes the STOP_FOREGROUND_REMOVE flag instead of the boolean overload
                if (Build.VERSION.SDK_INT >= 33) {
                    podroidService.stopForeground(1 /* STOP_FOREGROUND_REMOVE */);
                } else {
                    podroidService.stopForeground(true);
                }
                // Android stops the service only if lastStartId is still the most recent start id.
                // If a newer start request came in, the service keeps running.
                podroidService.stopSelfResult(podroidService.lastStartId);
                return Unit.INSTANCE;
        }
    }
}
