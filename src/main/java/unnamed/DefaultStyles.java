package unnamed;

public final class DefaultStyles {
    public static final DefaultStyles INSTANCE;
    public static final Edge disabledStyle;
    public static final Weight borderStyle = Weight.BORDER;
    public static final Edge hoverStyle = Edge.HOVER;
    public static final IconStyle iconStyle = IconStyle.ICON;
    public static final Shape backgroundStyle = Shape.BACKGROUND;
    public static final Edge pressedStyle = Edge.PRESSED;
    public static final Edge textStyle = Edge.TEXT;

    static {
        // Static initializers run in textual order, so the field initializers above have already
        // run when INSTANCE and disabledStyle are assigned.
        DefaultStyles defaultStyles = new DefaultStyles();
        INSTANCE = defaultStyles;
        disabledStyle = Edge.DISABLED;
    }
}
