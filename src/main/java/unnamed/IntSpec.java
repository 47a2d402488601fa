package unnamed;

public final class IntSpec extends ResultValue {
    /**
     * Passes the int straight through to ResultValue unchanged.
     */
    public IntSpec(int value) {
        super(value);
    }
}
