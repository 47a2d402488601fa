package unnamed;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import unnamed.CompositionLocalLibraryTypes.DefaultFactory;

public abstract class DefaultStyles2 {
   public static final StaticProvidableCompositionLocal defaultStyle;

   static {
      // Built once at class load and shared by every user.
      DefaultFactory shape = DefaultFactory.standard;
      defaultStyle = new StaticProvidableCompositionLocal(shape);
   }
}
