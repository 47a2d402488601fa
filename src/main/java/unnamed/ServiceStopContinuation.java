package unnamed;

import android.os.Build;

import com.misatro.podroid.service.PodroidService;

/**
 * Serves two coroutine bodies chosen by variant: 0 runs ServiceRunner.run on the service, any
 * other value shuts the service down.
 */
public final class ServiceStopContinuation extends c72 implements if0 {
    public final int variant;
    public final PodroidService service;

    public ServiceStopContinuation(PodroidService service, hv continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final Object e(Object scope, Object completion) {
        int variant = this.variant;
        cj2 unit = cj2.a;
        dx coroutineScope = (dx) scope;
        hv continuation = (hv) completion;
        switch (variant) {
            case 0:
                // Variant 0 passes on the body's result; other variants discard it and return
                // unit.
                return ((ServiceStopContinuation) q(continuation, coroutineScope)).s(unit);
            default:
                ((ServiceStopContinuation) q(continuation, coroutineScope)).s(unit);
                return unit;
        }
    }

    @Override
    public final hv q(hv continuation, Object obj) {
        switch (this.variant) {
            case 0:
                PodroidService podroidService = this.service;
                return new ServiceStopContinuation(podroidService, continuation, 0);
            default:
                PodroidService podroidService2 = this.service;
                // Any non-zero variant becomes 1 here, so only 0 and 1 reach s.
                return new ServiceStopContinuation(podroidService2, continuation, 1);
        }
    }

    @Override
    public final Object s(Object result) {
        PodroidService podroidService = this.service;
        switch (this.variant) {
            case 0:
                xs.S(result);
                return ServiceRunner.run(podroidService);
            default:
                xs.S(result);
                int status = PodroidService.status;
                // Cleanup runs while the service is still in the foreground, before its
                // notification is removed and it stops itself.
                podroidService.cleanup();
                // API 33+ takes the STOP_FOREGROUND_REMOVE flag instead of the boolean overload
                if (Build.VERSION.SDK_INT >= 33) {
                    podroidService.stopForeground(1);
                } else {
                    podroidService.stopForeground(true);
                }
                // Called only after stopForeground on either API branch.
                podroidService.stopSelf();
                return cj2.a;
        }
    }
}
