/*
 * Exposes a singleton instance and CompositionLocalMap.Empty as a shared default for static access.
 */
package unnamed;

import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.internal.PersistentCompositionLocalMapKt;

public final class SharedDefaults {
    public static final SharedDefaults instance = new SharedDefaults();

    public static final PersistentCompositionLocalMap Empty = PersistentCompositionLocalMapKt.persistentCompositionLocalHashMapOf();
}
