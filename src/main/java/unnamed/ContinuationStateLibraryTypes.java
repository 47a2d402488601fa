package unnamed;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What ContinuationState (the frame of kotlinx.coroutines' emitAll from a channel) reaches of the
 * library: emitAllImpl itself, private to Channels.kt, by a method handle. Nothing in this build
 * creates a ContinuationState; the library runs its own frame.
 */
final class ContinuationStateLibraryTypes {
    private static final MethodHandle EMIT_ALL_IMPL = LibraryHandles.method("kotlinx.coroutines.flow.FlowKt__ChannelsKt",
            "emitAllImpl$FlowKt__ChannelsKt", FlowCollector.class, ReceiveChannel.class, boolean.class, Continuation.class);

    private ContinuationStateLibraryTypes() {
    }

    static Object emitAllImpl(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        return LibraryHandles.call(EMIT_ALL_IMPL, collector, channel, consume, continuation);
    }
}
