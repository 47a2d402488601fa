package unnamed;

/** Whether a long press left the display's left button held (TouchDragCoroutine releases it at the next touch). */
public final class LeftButtonHold {
    public boolean held;
}
