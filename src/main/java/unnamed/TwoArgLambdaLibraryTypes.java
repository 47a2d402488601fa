package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpSize;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * What TwoArgLambda's kind 0 (a library content wrapper: the content in a top-centred box of a
 * minimum size, when one is given) calls that Java cannot name: Compose's mangled sizeIn and
 * DpSize's width and height, through method handles; and the content composable itself, which
 * could not be told apart from the merged code (a modifier, the composer, the changed and default
 * flags). Nothing in this build creates a kind 0; these only let the file compile.
 */
final class TwoArgLambdaLibraryTypes {
    private TwoArgLambdaLibraryTypes() {
    }

    /** The composable kind 0 wraps. */
    interface Content {
        void draw(Modifier modifier, Composer composer, int changed, int defaults);
    }

    static Content content;

    private static final MethodHandle SIZE_IN = find(SizeKt.class, "sizeIn-qDBjuR0$default", MethodType.methodType(Modifier.class,
            Modifier.class, float.class, float.class, float.class, float.class, int.class, Object.class));
    private static final MethodHandle WIDTH = find(DpSize.class, "getWidth-D9Ej5fM", MethodType.methodType(float.class, long.class));
    private static final MethodHandle HEIGHT = find(DpSize.class, "getHeight-D9Ej5fM", MethodType.methodType(float.class, long.class));

    private static MethodHandle find(Class<?> owner, String name, MethodType type) {
        try {
            return MethodHandles.publicLookup().findStatic(owner, name, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Compose's " + owner.getSimpleName() + "." + name + " is missing", e);
        }
    }

    /** modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight), the ones in defaults' bits left as they are. */
    static Modifier sizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        try {
            return (Modifier) SIZE_IN.invokeExact(modifier, minWidth, minHeight, maxWidth, maxHeight, defaults, (Object) null);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    static float widthOf(long packedSize) {
        try {
            return (float) WIDTH.invokeExact(packedSize);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    static float heightOf(long packedSize) {
        try {
            return (float) HEIGHT.invokeExact(packedSize);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
