/*
 * Builds a static composition local once, at class load, with its default from a DefaultFactory
 * made with 13; cachedFlag starts null.
 */
package unnamed;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import unnamed.CompositionLocalLibraryTypes.DefaultFactory;

public abstract class FlagHolder {
   public static final StaticProvidableCompositionLocal cache;
   public static Boolean cachedFlag;

   static {
      DefaultFactory cacheLoader = new DefaultFactory(13);
      cache = new StaticProvidableCompositionLocal(cacheLoader);
   }
}
