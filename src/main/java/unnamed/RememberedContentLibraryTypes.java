package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;

/**
 * What RememberedContent (compose-foundation's composed clickable: an indication and a clickable
 * element sharing one remembered interaction source) builds that the library keeps
 * package-private: the clickable element, ClickableElement. A minimal type that lets the copy
 * compile; nothing in this build creates RememberedContent (the real foundation builds its own
 * clickables), so it is never run.
 */
final class RememberedContentLibraryTypes {
    private RememberedContentLibraryTypes() {
    }

    /** ClickableElement(interactionSource, indicationNodeFactory, useLocalIndication, enabled, onClickLabel, role, onClick). */
    static final class ClickableSpec implements Modifier.Element {
        ClickableSpec(MutableInteractionSource interactionSource, IndicationNodeFactory indicationNodeFactory, boolean useLocalIndication,
                boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        }
    }
}
