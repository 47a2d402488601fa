package unnamed;

/**
 * The slots a scaffold layout places its content into.
 */
public enum ScaffoldSlot {

    /**
     * The top bar slot.
     */
    TopBar,

    /**
     * The main content slot.
     */
    MainContent,

    /**
     * The snackbar slot.
     */
    Snackbar,

    /**
     * The floating action button slot.
     */
    Fab,

    /**
     * The bottom bar slot.
     */
    BottomBar
}
