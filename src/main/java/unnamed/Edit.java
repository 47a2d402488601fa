package unnamed;

/** A key event for the guest's display (X11ViewModel.m sends it as an RFB KeyEvent). */
public final class Edit extends Token {
    public Edit(int keysym, boolean down) {
        super(keysym, down);
    }
}
