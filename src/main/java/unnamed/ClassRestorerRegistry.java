/*
 * Registers itself as the state provider under the Restarter key at construction, and saves the
 * recorded class set as a list.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;

public final class ClassRestorerRegistry implements StateSaver {
  /**
   * Insertion-ordered and free of duplicates, so the saved list keeps the order in which classes
   * were first added.
   */
  public final LinkedHashSet classesToRestore = new LinkedHashSet();

  public ClassRestorerRegistry(PaintSource registry) {
    registry.registerProvider("androidx.savedstate.Restarter", this);
  }

  @Override
  public final Bundle saveState() {
    Bundle bundleOf = TerminalSetupUi.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
    BundleWriter.putList(bundleOf, "classes_to_restore", ListUtils.toList(this.classesToRestore));
    return bundleOf;
  }
}
