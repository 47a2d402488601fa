package unnamed;

public abstract class SpecDefaults {
   /**
    * Built once at class initialisation; every reader shares this instance.
    */
   public static final b52 defaultConfig;

   static {
      y2 factory = new y2(29);
      defaultConfig = new b52(factory);
   }
}
