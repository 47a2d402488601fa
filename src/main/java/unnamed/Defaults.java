/*
 * Exposes the Compose composer's empty sentinel value as one shared static constant.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class Defaults {
    public static final Object INSTANCE = Composer.Companion.getEmpty();
}
