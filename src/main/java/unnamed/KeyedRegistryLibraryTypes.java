package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import kotlin.jvm.functions.Function0;

/**
 * What KeyedRegistry (runtime-saveable's SaveableStateRegistryImpl) builds of a class the library
 * keeps package-private: the entry registerProvider returns, SaveableStateRegistryImpl's
 * registerProvider$3, which the minified code holds as kind 13 of its merged lambda class
 * SelectorAction. Nothing in this build creates a KeyedRegistry (the real runtime keeps its own
 * registry), so this type only lets the file compile.
 */
final class KeyedRegistryLibraryTypes {
    private KeyedRegistryLibraryTypes() {
    }

    /** Kind 13: the library's entry for valueProvider under key; unregister removes it. */
    static final class SelectorAction implements SaveableStateRegistry.Entry {
        private final SaveableStateRegistry.Entry entry;

        SelectorAction(MutableScatterMap valueProviders, String key, Function0 valueProvider, int kind) {
            this.entry = (SaveableStateRegistry.Entry) LibraryHandles.create(
                    "androidx.compose.runtime.saveable.SaveableStateRegistryImpl$registerProvider$3", valueProviders, key, valueProvider);
        }

        @Override
        public void unregister() {
            entry.unregister();
        }
    }
}
