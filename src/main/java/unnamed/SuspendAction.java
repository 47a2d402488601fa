/*
 * Declares one suspend-style entry point that takes a FlowCollector and its Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendAction {
    Object collect(FlowCollector collector, Continuation awaiter);
}
