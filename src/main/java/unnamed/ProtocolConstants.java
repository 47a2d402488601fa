/*
 * Holds one composable lambda wrapping LambdaBlocks.variantTwo, created once during class
 * initialization with a fixed key.
 */
package unnamed;

public abstract class ProtocolConstants {
    public static final ComposableLambdaImpl defaultConfig;

    static {
        LambdaBlocks variantTwo = LambdaBlocks.variantTwo;
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(-91331245, variantTwo, false);
        defaultConfig = lambda;
    }
}
