/*
 * Builds two static singletons once, on first class initialization.
 */
package unnamed;

public abstract class SharedResources {
    public static final ft sharedStore;
    public static final qj sharedLock;

    static {
        k1 factory = new k1(7);
        sharedStore = new ft(factory);
        sharedLock = new qj();
    }
}
