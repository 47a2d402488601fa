/*
 * Two no-argument hooks that an implementer receives for the start and the end of a frame.
 */
package unnamed;

public interface FrameCallback {
    void onFrameStart();

    void onFrameEnd();
}
