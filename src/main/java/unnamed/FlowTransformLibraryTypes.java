package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What FlowTransform (the copy of kotlinx.coroutines' two-flow combine and of a collector-wrapping
 * operator) builds that the library keeps private: combine's null array factory (reached by a
 * method handle), and the lambda classes that the minifier merged into kinds (combine's transform,
 * the operator's collector). Those are minimal types that let the copy compile; nothing in this
 * build creates a FlowTransform (the app uses the library's operators), so their bodies are never
 * run and say so.
 */
final class FlowTransformLibraryTypes {
    /** The factory from Zip.kt's private nullArrayFactory(). */
    static final Function0 NULL_FACTORY = (Function0) LibraryHandles.call(
            LibraryHandles.method("kotlinx.coroutines.flow.FlowKt__ZipKt", "nullArrayFactory$FlowKt__ZipKt"));

    private FlowTransformLibraryTypes() {
    }

    /** The merged suspend lambdas; kind 4 is combine's transform over the two latest values. */
    static final class CombineLambda implements Function3 {
        CombineLambda(Function3 transform, Continuation continuation, int kind) {
        }

        @Override
        public Object invoke(Object collector, Object values, Object continuation) {
            throw LibraryHandles.onlyCompiled("CombineLambda");
        }
    }

    /** The merged collectors; kind 6 wraps the downstream collector with a reference and a value. */
    static final class OperatorCollector implements FlowCollector {
        OperatorCollector(FlowCollector downstream, ObjectRef reference, Object value, int kind) {
        }

        @Override
        public Object emit(Object value, Continuation continuation) {
            throw LibraryHandles.onlyCompiled("OperatorCollector");
        }
    }
}
