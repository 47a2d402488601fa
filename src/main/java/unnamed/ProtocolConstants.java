package unnamed;

public abstract class ProtocolConstants {
    /**
     * Created once during class initialization and shared by every reader of this field.
     */
    public static final pq defaultConfig;

    static {
        LambdaBlocks variantTwo = LambdaBlocks.variantTwo;
        pq lambda = new pq(-91331245, variantTwo, false);
        defaultConfig = lambda;
    }
}
