package unnamed;

import androidx.compose.ui.node.Owner;

/**
 * What FocusProperties (a copy of Compose UI focus code whose real owner the served Compose UI
 * 1.9.0 does not have: no class there holds a focus manager built from an owner beside seven
 * direction values of one type) builds that no served class fits: its focus manager, and the
 * minifier-merged lambda class whose seven static instances it holds as directions. Each type
 * holds only the members the copy touches, under the copy's names. Nothing in this build creates a
 * FocusProperties, so these types only let the file compile.
 */
final class FocusPropertiesLibraryTypes {
    private FocusPropertiesLibraryTypes() {
    }

    /** The focus manager built around the owner. */
    static final class s32 {
        final Owner owner;

        s32(Owner owner) {
            this.owner = owner;
        }
    }

    /** The merged direction lambdas: one static instance per direction. */
    static final class wg0 {
        static final wg0 m = new wg0();
        static final wg0 n = new wg0();
        static final wg0 o = new wg0();
        static final wg0 p = new wg0();
        static final wg0 q = new wg0();
        static final wg0 r = new wg0();
        static final wg0 s = new wg0();
    }
}
