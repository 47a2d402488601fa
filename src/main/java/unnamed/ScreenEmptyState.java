package unnamed;

/**
 * What VmSettingsUiKt.emptyState() makes, as new ScreenEmptyState(null). Nothing in the tree calls
 * emptyState() or reads this class, and the first commit lost its members, so it keeps nothing
 * of the value its constructor is given.
 */
public final class ScreenEmptyState {
    public ScreenEmptyState(Object value) {
    }
}
