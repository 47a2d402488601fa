package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateWriter;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * What ClassRestorerRegistry (savedstate 1.3.0's Recreator.SavedStateProvider) reaches of
 * savedstate that javac cannot name: SavedStateWriter is a Kotlin value class, and its
 * putStringList-impl, which writes into the bundle it wraps, has a name javac cannot write, so a
 * method handle calls it. Nothing in this build creates a ClassRestorerRegistry (savedstate runs
 * its own provider), so this only lets the file compile.
 */
final class ClassRestorerRegistryLibraryTypes {
    private static final MethodHandle PUT_STRING_LIST = find();

    private ClassRestorerRegistryLibraryTypes() {
    }

    private static MethodHandle find() {
        try {
            return MethodHandles.publicLookup().findStatic(SavedStateWriter.class, "putStringList-impl",
                    MethodType.methodType(void.class, Bundle.class, String.class, List.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("savedstate 1.3.0's SavedStateWriter.putStringList-impl is missing", e);
        }
    }

    /** Puts value under key in the bundle. */
    static void putStringList(Bundle bundle, String key, List value) {
        try {
            PUT_STRING_LIST.invokeExact(bundle, key, value);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
