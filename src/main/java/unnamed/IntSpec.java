package unnamed;

import androidx.compose.runtime.SnapshotMutableIntStateImpl;

public final class IntSpec extends SnapshotMutableIntStateImpl {
    /**
     * Passes the int straight through to SnapshotMutableIntStateImpl unchanged.
     */
    public IntSpec(int value) {
        super(value);
    }
}
