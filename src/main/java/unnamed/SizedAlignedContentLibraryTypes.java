package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

/**
 * What SizedAlignedContent (compose-foundation's selection handle popup content: the handle icon,
 * in a row sized to the minimum touch target when one is given) builds that the library keeps
 * private: the handle's iconVisible lambda over the offset provider, which the minifier merged
 * with another into kinds. A minimal type that lets the copy compile; nothing in this build
 * creates SizedAlignedContent (the real foundation composes its own handles), so it is never run.
 */
final class SizedAlignedContentLibraryTypes {
    private SizedAlignedContentLibraryTypes() {
    }

    /** iconVisible: whether the offset provider gives a specified offset. */
    static final class HandleClickLambda implements Function0 {
        HandleClickLambda(OffsetProvider offsetProvider, int kind) {
        }

        @Override
        public Object invoke() {
            throw LibraryHandles.onlyCompiled("HandleClickLambda");
        }
    }
}
