/*
 * Modifier element that also exposes a SemanticsConfiguration.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsConfiguration;

public interface ScrollStateSource extends Modifier.Element {

    SemanticsConfiguration getSemanticsConfiguration();
}
