package unnamed;

public abstract class FlagHolder {
   public static final LogTag cache;
   /**
    * Starts null, and this class never assigns it.
    */
   public static Boolean cachedFlag;

   static {
      Loader cacheLoader = new Loader(13);
      cache = new LogTag(cacheLoader);
   }
}
