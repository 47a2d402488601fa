package unnamed;

/**
 * What VmSettingsUiKt.emptyState() makes, as new ScreenEmptyState(null). Nothing in the tree calls
 * emptyState() or reads this class, and the first commit lost its members, so it only keeps the
 * one value its constructor is given.
 */
public final class ScreenEmptyState {
    public final Object value;

    public ScreenEmptyState(Object value) {
        this.value = value;
    }
}
