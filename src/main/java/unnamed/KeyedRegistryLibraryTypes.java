package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.jvm.functions.Function0;

/**
 * What KeyedRegistry (runtime-saveable's SaveableStateRegistryImpl) builds of a class the library
 * keeps package-private: the entry registerProvider returns, SaveableStateRegistryImpl's
 * registerProvider$3, which the minified code holds as kind 13 of its merged lambda class
 * SelectorAction. Nothing in this build creates a KeyedRegistry (the real runtime keeps its own
 * registry), so this type only lets the file compile.
 */
final class KeyedRegistryLibraryTypes {
    private static final MethodHandle NEW_ENTRY = find();

    private KeyedRegistryLibraryTypes() {
    }

    private static MethodHandle find() {
        try {
            Class<?> entry = Class.forName(
                    "androidx.compose.runtime.saveable.SaveableStateRegistryImpl$registerProvider$3");
            return MethodHandles.privateLookupIn(entry, MethodHandles.lookup()).findConstructor(entry,
                    MethodType.methodType(void.class, MutableScatterMap.class, String.class, Function0.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("runtime-saveable's registerProvider entry is missing", e);
        }
    }

    /** Kind 13: the library's entry for valueProvider under key; unregister removes it. */
    static final class SelectorAction implements SaveableStateRegistry.Entry {
        private final SaveableStateRegistry.Entry entry;

        SelectorAction(MutableScatterMap valueProviders, String key, Function0 valueProvider, int kind) {
            try {
                this.entry = (SaveableStateRegistry.Entry) NEW_ENTRY.invoke(valueProviders, key, valueProvider);
            } catch (Throwable t) {
                throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
            }
        }

        @Override
        public void unregister() {
            entry.unregister();
        }
    }
}
