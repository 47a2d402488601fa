package unnamed;

public final class ToggleState implements ToggleSource {
    /**
     * Starts false, so selection handling deselects everything until this becomes true.
     */
    public final je1 enabledState = AppUtils.createState(Boolean.FALSE);
}
