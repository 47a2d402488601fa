package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Home's plain callbacks, by kind. Function1: 0 the permission request's result (refreshes the
 * checklist), 5 a checklist row's tap (asks for that permission); the lifecycle effect is
 * BranchAction kind 2. Function0: 2 does nothing (the button shown while the VM stops), 3 makes the
 * checklist's saved dismissed state (false), 4 dismisses the checklist.
 */
public final class HomeCallbacks extends Lambda<Object> implements Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final Object[] captured;

    /** Kinds 0 and 5 take one argument (Lambda.getArity, read by Kotlin's function casts); the rest none. */
    public HomeCallbacks(int kind, Object... captured) {
        super(kind == 0 || kind == 5 ? 1 : 0);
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
            default: {
                ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) captured[0];
                launcher.launch(((HomePermission) argument).permission);
                return Unit.INSTANCE;
            }
        }
    }
}
