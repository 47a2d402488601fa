package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The job of one accepted VsockPortForwarder client (SuspendTaskRunner kind 11 launches it, kind
 * 14 of the app's suspend lambdas): connect the relay's guest side and run it
 * (VsockPortForwarder.connectRelay).
 */
public final class RelayTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VsockPortForwarder forwarder;
    public final StreamRelay relay;

    public RelayTask(VsockPortForwarder forwarder, StreamRelay relay, Continuation<? super Unit> completion, int kind) {
        this.forwarder = forwarder;
        this.relay = relay;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return forwarder.connectRelay(relay, continuation);
    }
}
