package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

/**
 * What ValueAccessor's library kinds (5 to 7, and the outlined throw of 0, 1 and 8) build: library
 * classes the minifier merged or outlined, whose owners the first commit does not name. Each holds
 * only what those kinds touch. Nothing in the build creates a ValueAccessor of those kinds (the app
 * builds kinds 26 to 29, the terminal appearance sheet's), so these types only let the file compile.
 */
final class ValueAccessorLibraryTypes {
    private ValueAccessorLibraryTypes() {
    }

    /** Kind 5: a holder built around the state's current function. */
    static final class LambdaHolder {
        final Function1<?, ?> block;

        LambdaHolder(Function1<?, ?> block) {
            this.block = block;
        }
    }

    /** Kind 7: a second holder built around the state's current function. */
    static final class Config {
        final Function1<?, ?> block;

        Config(Function1<?, ?> block) {
            this.block = block;
        }
    }

    /** Kind 6: what the state's current provider gives. */
    interface ProvidedItem {
    }

    /** Kinds 0, 1 and 8: the minifier's outlined end of a failed null check. */
    static final class Failures {
        static void unreachable() {
            throw new KotlinNothingValueException();
        }
    }
}
