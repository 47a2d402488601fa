package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * What ChainedTransform (the copy of Compose UI's CombinedModifier) reaches that Compose UI keeps
 * package-private: the folding lambda of CombinedModifier.toString, by its static instance.
 */
final class ChainedTransformLibraryTypes {
    private ChainedTransformLibraryTypes() {
    }

    /** CombinedModifier$toString$1.INSTANCE: joins the elements' strings with ", ". */
    static final Function2 foldToString = (Function2) LibraryHandles.call(
            LibraryHandles.getter("androidx.compose.ui.CombinedModifier$toString$1", "INSTANCE"));
}
