package unnamed;

/** How a touch began (TapDetector): lifted within the slop, or moved or joined by a second finger. */
public enum GestureType {
    TAP,
    MOVE
}
