// What SuspendHandlerCall (a suspend lambda that collects a flow into a handler) builds that the
// library keeps private: the collector its variant 0 wraps the handler in, a class the minifier
// merged with others. A minimal type: nothing in this build runs the copy, so its body is never
// run and says so.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal object SuspendHandlerCallLibraryTypes {
    /** Passes each value on to the handler. */
    class pk1(handler: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?): Unit = throw LibraryHandles.onlyCompiled("pk1")
    }
}
