package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;

/**
 * A mutable state that also exposes its mutation policy.
 */
public interface ScopeProvider extends MutableState {
    SnapshotMutationPolicy getPolicy();
}
