package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpSize;

/**
 * What TwoArgLambda's kind 0 (a library content wrapper: the content in a top-centred box of a
 * minimum size, when one is given) calls that Java cannot name: Compose's mangled sizeIn and
 * DpSize's width and height; and the content composable itself, which could not be told apart
 * from the merged code (a modifier, the composer, the changed and default flags). Nothing in this
 * build creates a kind 0; these only let the file compile.
 */
final class TwoArgLambdaLibraryTypes {
    private TwoArgLambdaLibraryTypes() {
    }

    /** The composable kind 0 wraps. */
    static void content(Modifier modifier, Composer composer, int changed, int defaults) {
        throw LibraryHandles.onlyCompiled("TwoArgLambda kind 0's content");
    }

    /** modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight), the ones in defaults' bits left as they are. */
    static Modifier sizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        return (Modifier) LibraryHandles.call(LibraryHandles.method(SizeKt.class, "sizeIn-qDBjuR0$default", Modifier.class,
                float.class, float.class, float.class, float.class, int.class, Object.class),
                modifier, minWidth, minHeight, maxWidth, maxHeight, defaults, null);
    }

    static float widthOf(long packedSize) {
        return (Float) LibraryHandles.call(LibraryHandles.method(DpSize.class, "getWidth-D9Ej5fM", long.class), packedSize);
    }

    static float heightOf(long packedSize) {
        return (Float) LibraryHandles.call(LibraryHandles.method(DpSize.class, "getHeight-D9Ej5fM", long.class), packedSize);
    }
}
