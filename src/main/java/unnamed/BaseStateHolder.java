/*
 * Abstract StateBase subclass that adds one constant, DEFAULT_FLAGS, set to 0.
 */
package unnamed;

public abstract class BaseStateHolder extends StateBase {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
