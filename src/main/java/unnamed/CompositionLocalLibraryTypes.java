package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What SpecDefaults, FlagHolder and UnidentifiedCompositionLocal (libraries' static composition locals, their owners not
 * identified) build that the libraries keep private: each local's default factory, a lambda class
 * that the minifier merged with others into kinds. It is a minimal type that lets the copies
 * compile; nothing in this build reads these locals, so its body is never run and says so.
 */
final class CompositionLocalLibraryTypes {
    private CompositionLocalLibraryTypes() {
    }

    /** The merged default factories of the libraries' composition locals. */
    static final class DefaultFactory implements Function0 {
        /** The one held in a static field, as UnidentifiedCompositionLocal reads it. */
        static final DefaultFactory standard = new DefaultFactory(0);

        DefaultFactory(int kind) {
        }

        @Override
        public Object invoke() {
            throw LibraryHandles.onlyCompiled("DefaultFactory");
        }
    }
}
