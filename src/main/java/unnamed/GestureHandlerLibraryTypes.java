package unnamed;

/**
 * What GestureHandler (the copy of Compose UI's PointerInteropFilter) builds that Compose UI keeps
 * unnamed or package-private: its pointer input filter, an anonymous PointerInputFilter whose
 * onPointerEvent carries a value-class hash in its JVM name (Java cannot declare it), and that
 * filter's dispatch state. Each type holds only the members the copy touches. Nothing in this build
 * creates a GestureHandler (the real PointerInteropFilter serves Compose), so these types only let
 * the file compile.
 */
final class GestureHandlerLibraryTypes {
    private GestureHandlerLibraryTypes() {
    }

    /** PointerInteropFilter$pointerInputFilter$1: its owner and its dispatch state. */
    static final class StateMachine {
        GestureHandler owner;
        GestureState state;
    }

    /** PointerInteropFilter.DispatchToViewState: whether events go to the Android view. */
    enum GestureState {
        Unknown
    }
}
