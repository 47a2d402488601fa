package unnamed;

import android.view.View;

import androidx.compose.ui.unit.Density;

/**
 * What MultiKindHolder (a minifier merge of animation, foundation, profileinstaller and core
 * classes) builds that the libraries keep private: core's SoftwareKeyboardControllerCompat.Impl30
 * (package-private) and kind 9's delegate, a class the minifier merged with others that takes a
 * marker and the density. Minimal types that let the copy compile; nothing in this build creates
 * a MultiKindHolder (the real libraries run their own classes).
 */
final class MultiKindHolderLibraryTypes {
    private MultiKindHolderLibraryTypes() {
    }

    /** The merged view holders: kind 7 is the keyboard controller of API 30 and later. */
    static final class ViewWrapper {
        View view;

        ViewWrapper(int kind, View view) {
        }
    }

    /** Kind 9's delegate over the density. */
    static final class DensityWrapper {
        DensityWrapper(Object marker, Density density) {
        }
    }
}
