package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Home's plain callbacks, by kind. Function1: 0 the permission request's result (refreshes the
 * checklist), 1 the lifecycle effect (on every resume reads the phone's address again and
 * refreshes the checklist; removes its observer on dispose), 5 a checklist row's tap (asks for
 * that permission). Function0: 2 does nothing (the button shown while the VM stops), 3 makes the
 * checklist's saved dismissed state (false), 4 dismisses the checklist.
 */
public final class HomeCallbacks extends Lambda<Object> implements Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final Object[] captured;

    /** Kinds 0, 1 and 5 take one argument (Lambda.getArity, read by Kotlin's function casts); the rest none. */
    public HomeCallbacks(int kind, Object... captured) {
        super(kind == 0 || kind == 1 || kind == 5 ? 1 : 0);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        switch (kind) {
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                ((MutableState<Boolean>) captured[0]).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                MutableIntState refreshCounter = (MutableIntState) captured[1];
                refreshCounter.setIntValue(refreshCounter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                LifecycleOwner owner = (LifecycleOwner) captured[0];
                PodroidViewModel model = (PodroidViewModel) captured[1];
                MutableState<String> phoneIp = (MutableState<String>) captured[2];
                MutableIntState refreshCounter = (MutableIntState) captured[3];
                LifecycleEventObserver observer = (source, event) -> {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        phoneIp.setValue(HomeWidgets.phoneIp(model.context));
                        refreshCounter.setIntValue(refreshCounter.getIntValue() + 1);
                    }
                };
                owner.getLifecycle().addObserver(observer);
                return (DisposableEffectResult) () -> owner.getLifecycle().removeObserver(observer);
            }
            default: {
                ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) captured[0];
                launcher.launch(((HomePermission) argument).permission);
                return Unit.INSTANCE;
            }
        }
    }
}
