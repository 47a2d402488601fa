/*
 * Registers itself as the state provider under the Restarter key at construction, and saves the
 * recorded class set as a list.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ClassRestorerRegistry implements SavedStateProvider {
  /**
   * Insertion-ordered and free of duplicates, so the saved list keeps the order in which classes
   * were first added.
   */
  public final LinkedHashSet classesToRestore = new LinkedHashSet();

  public ClassRestorerRegistry(SavedStateRegistry registry) {
    registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
  }

  @Override
  public final Bundle saveState() {
    Bundle bundleOf = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
    ClassRestorerRegistryLibraryTypes.putStringList(bundleOf, "classes_to_restore", CollectionsKt.toList(this.classesToRestore));
    return bundleOf;
  }
}
