package unnamed;

public final class MinIntFunction extends tf0 implements if0 {
    /**
     * Stateless shared instance.
     */
    public static final MinIntFunction INSTANCE = new MinIntFunction(2, TerminalSetupUi.class, "min", "min(II)I", 1);

    @Override
    public final Object e(Object v, Object v1) {
        // Both arguments must be Numbers. Non-integer values are truncated by intValue before
        // comparing.
        return Math.min(((Number) v).intValue(), ((Number) v1).intValue());
    }

    public MinIntFunction(int arity, Class kotlinClass, String name, String jClassName, int flags) {
        super(arity, kotlinClass, name, jClassName, flags);
    }
}
