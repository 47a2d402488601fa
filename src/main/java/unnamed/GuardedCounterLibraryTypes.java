package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * What GuardedCounter (datastore-core 1.1.7's SingleProcessCoordinator) builds that the libraries
 * keep private: its update notifications, flow {} (kotlinx.coroutines' private SafeFlow) over an
 * empty block (the coordinator's private lambda), both merged classes picked by kind. Nothing in
 * this build creates a GuardedCounter (DataStore makes its own coordinator), so these types only
 * let the file compile.
 */
final class GuardedCounterLibraryTypes {
    private GuardedCounterLibraryTypes() {
    }

    /** The merged flow class, kind 4: flow {} over block. */
    static final class NotificationFlow implements Flow<Unit> {
        private final Flow<Unit> flow;

        NotificationFlow(int kind, Function2<? super FlowCollector<? super Unit>, ? super Continuation<? super Unit>, ?> block) {
            this.flow = FlowKt.flow(block);
        }

        @Override
        public Object collect(FlowCollector<? super Unit> collector, Continuation<? super Unit> continuation) {
            return flow.collect(collector, continuation);
        }
    }

    /** The merged suspend lambda class, kind 2: the empty block, which emits nothing. */
    static final class EmptyBlock implements Function2<FlowCollector<? super Unit>, Continuation<? super Unit>, Object> {
        EmptyBlock(int kind, int arity, Continuation<? super Unit> completion) {
        }

        @Override
        public Object invoke(FlowCollector<? super Unit> collector, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
