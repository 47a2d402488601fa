package unnamed;

import androidx.lifecycle.ViewModelKt;

import com.misatro.podroid.service.PodroidService;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The kind field selects the action. Kinds 9 to 14 repeat kinds 0 to 5, and 7 and 8 both consume
 * the pending URL. The default case repeats kind 6 and is reached by 15, by any higher kind and by
 * negative kinds. Every kind returns Unit. 0 and 3 start the VM, 1 stops it, 2 restarts it; 4
 * dismisses the note that AVF may perform better, 5 uses one CPU core and starts again, 6
 * switches to QEMU and starts again.
 */
public final class ServiceActionRunnable implements Function0<Unit> {
    public final int kind;

    public final PodroidViewModel owner;

    public ServiceActionRunnable(PodroidViewModel owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PodroidViewModel podroidViewModel = this.owner;
        switch (i) {
            case 0:
                podroidViewModel.startService();
                break;
            case 1:
                int i2 = PodroidService.SERVICE_ID;
                VmServiceCommands.stop(podroidViewModel.context);
                break;
            case 2:
                int i3 = PodroidService.SERVICE_ID;
                VmServiceCommands.restart(podroidViewModel.context);
                break;
            case 3:
                podroidViewModel.startService();
                break;
            case 4:
                // Kinds 4, 5 and 6 launch a new QemuStartupTask with variants 0, 4 and 3. Kinds 13, 14
                // and the default case do the same.
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 0));
                break;
            case 5:
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 4));
                break;
            case 6:
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 3));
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
                VmServiceCommands.stop(podroidViewModel.context);
                break;
            case 11:
                int i5 = PodroidService.SERVICE_ID;
                VmServiceCommands.restart(podroidViewModel.context);
                break;
            case 12:
                podroidViewModel.startService();
                break;
            case 13:
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 0));
                break;
            case 14:
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 4));
                break;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(podroidViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QemuStartupTask(podroidViewModel, 3));
                break;
        }
        return unit;
    }
}
