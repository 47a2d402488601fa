package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * What LaunchAction reaches of kotlinx.coroutines that javac cannot name: launch with its default
 * arguments, BuildersKt.launch$default, a synthetic method, called the way the minified code calls
 * it (the scope, a context or null, the block, and the mask of defaulted arguments).
 */
final class LaunchActionLibraryTypes {
    private static final MethodHandle LAUNCH_DEFAULT = find();

    private LaunchActionLibraryTypes() {
    }

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(BuildersKt.class, "launch$default", MethodType.methodType(Job.class,
                    CoroutineScope.class, CoroutineContext.class, CoroutineStart.class, Function2.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("kotlinx.coroutines' launch$default is missing", e);
        }
    }

    static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        try {
            return (Job) LAUNCH_DEFAULT.invoke(scope, context, (CoroutineStart) null, block, defaults, null);
        } catch (Throwable t) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
        }
    }
}
