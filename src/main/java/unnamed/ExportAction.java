package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The settings screen's "Run AVF diagnostic" action: unless one is running (busy), probes AVF
 * (VmControl.probe, with the picked backend) on the IO dispatcher in the screen's scope and puts
 * the report's text into message, which the screen shows in its dialog; busy is cleared after.
 */
public final class ExportAction implements Function0<Unit> {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState<Boolean> busy;
    public final MutableState<String> message;
    public final State<String> backend;

    public ExportAction(Context context, CoroutineScope scope, MutableState<Boolean> busy, MutableState<String> message,
            State<String> backend) {
        this.context = context;
        this.scope = scope;
        this.busy = busy;
        this.message = message;
        this.backend = backend;
    }

    @Override
    public Unit invoke() {
        if (!busy.getValue()) {
            busy.setValue(Boolean.TRUE);
            String picked = backend.getValue();
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, continuation) -> {
                        try {
                            message.setValue(VmControl.probe(context, picked).toReport());
                        } finally {
                            busy.setValue(Boolean.FALSE);
                        }
                        return Unit.INSTANCE;
                    });
        }
        return Unit.INSTANCE;
    }
}
