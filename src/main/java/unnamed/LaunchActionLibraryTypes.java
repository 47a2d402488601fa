package unnamed;

import java.lang.invoke.MethodHandle;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * What LaunchAction and the other copies' launch calls reach of kotlinx.coroutines that javac
 * cannot name: launch with its default arguments, BuildersKt.launch$default, a synthetic method,
 * called the way the minified code calls it (the scope, a context or null, the block, and the mask
 * of defaulted arguments; the minified call passes no start, so the start is the default one).
 */
final class LaunchActionLibraryTypes {
    private static final MethodHandle LAUNCH_DEFAULT = LibraryHandles.method(BuildersKt.class, "launch$default",
            CoroutineScope.class, CoroutineContext.class, CoroutineStart.class, Function2.class, int.class, Object.class);

    private LaunchActionLibraryTypes() {
    }

    static Job launch(CoroutineScope scope, CoroutineContext context, Object block, int defaults) {
        return (Job) LibraryHandles.call(LAUNCH_DEFAULT, scope, context, CoroutineStart.DEFAULT, block, defaults, null);
    }
}
