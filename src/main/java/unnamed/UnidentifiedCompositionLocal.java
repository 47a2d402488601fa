package unnamed;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import unnamed.CompositionLocalLibraryTypes.DefaultFactory;

/**
 * A library's static composition local whose owner is not identified: its default comes from kind 0
 * of the merged factory lambdas. Nothing reads it.
 */
public abstract class UnidentifiedCompositionLocal {
   public static final StaticProvidableCompositionLocal local;

   static {
      // Built once at class load and shared by every user.
      DefaultFactory factory = DefaultFactory.standard;
      local = new StaticProvidableCompositionLocal(factory);
   }
}
