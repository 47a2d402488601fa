package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateWriter;

import java.lang.invoke.MethodHandle;
import java.util.List;

/**
 * What ClassRestorerRegistry (savedstate 1.3.0's Recreator.SavedStateProvider) reaches of
 * savedstate that javac cannot name: SavedStateWriter is a Kotlin value class, and its
 * putStringList-impl, which writes into the bundle it wraps, has a name javac cannot write, so a
 * method handle calls it. Nothing in this build creates a ClassRestorerRegistry (savedstate runs
 * its own provider), so this only lets the file compile.
 */
final class ClassRestorerRegistryLibraryTypes {
    private static final MethodHandle PUT_STRING_LIST = LibraryHandles.method(SavedStateWriter.class, "putStringList-impl",
            Bundle.class, String.class, List.class);

    private ClassRestorerRegistryLibraryTypes() {
    }

    /** Puts value under key in the bundle. */
    static void putStringList(Bundle bundle, String key, List value) {
        LibraryHandles.call(PUT_STRING_LIST, bundle, key, value);
    }
}
