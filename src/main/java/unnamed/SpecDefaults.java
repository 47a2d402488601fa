/*
 * Creates one static composition local when the class loads, with its default supplied by a
 * DefaultFactory built with 29.
 */
package unnamed;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import unnamed.CompositionLocalLibraryTypes.DefaultFactory;

public abstract class SpecDefaults {
   public static final StaticProvidableCompositionLocal defaultConfig;

   static {
      DefaultFactory factory = new DefaultFactory(29);
      defaultConfig = new StaticProvidableCompositionLocal(factory);
   }
}
