package unnamed;

import com.misatro.podroid.service.PodroidService;

/**
 * The kind field selects the action. Kinds 9 to 14 repeat kinds 0 to 5, and 7 and 8 both consume
 * the pending URL. The default case repeats kind 6 and is reached by 15, by any higher kind and by
 * negative kinds. Every kind returns Unit.
 */
public final class ServiceActionRunnable implements ValueProvider {
    public final int kind;

    public final PodroidViewModel owner;

    public ServiceActionRunnable(PodroidViewModel owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override
    public final Object run() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PodroidViewModel podroidViewModel = this.owner;
        switch (i) {
            case 0:
                podroidViewModel.startService();
                break;
            case 1:
                int i2 = PodroidService.SERVICE_ID;
                ResultUtils.bind(podroidViewModel.context);
                break;
            case 2:
                int i3 = PodroidService.SERVICE_ID;
                ResultUtils.unbind(podroidViewModel.context);
                break;
            case 3:
                podroidViewModel.startService();
                break;
            case 4:
                // Kinds 4, 5 and 6 launch a new ServiceTask with modes 0, 4 and 3. Kinds 13, 14
                // and the default case do the same.
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 0), 3);
                break;
            case 5:
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 4), 3);
                break;
            case 6:
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 3), 3);
                break;
            case 7:
                podroidViewModel.consumePendingUrl();
                break;
            case 8:
                podroidViewModel.consumePendingUrl();
                break;
            case 9:
                podroidViewModel.startService();
                break;
            case 10:
                int i4 = PodroidService.SERVICE_ID;
                ResultUtils.bind(podroidViewModel.context);
                break;
            case 11:
                int i5 = PodroidService.SERVICE_ID;
                ResultUtils.unbind(podroidViewModel.context);
                break;
            case 12:
                podroidViewModel.startService();
                break;
            case 13:
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 0), 3);
                break;
            case 14:
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 4), 3);
                break;
            default:
                CoroutineLauncher.launchTask(FlowMerge.scopeOf(podroidViewModel), null, new ServiceTask(podroidViewModel, null, 3), 3);
                break;
        }
        return unit;
    }
}
