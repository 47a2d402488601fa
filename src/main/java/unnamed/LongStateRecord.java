/*
 * Holds one long as a snapshot state record: assign copies another record's value, and create
 * makes a new record carrying the current value, using the current snapshot's id when none is
 * given.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

public final class LongStateRecord extends StateRecord {
    public long value;

    public LongStateRecord(long snapshotId, long initialValue) {
        super(snapshotId);
        this.value = initialValue;
    }

    @Override
    public final void assign(StateRecord other) {
        other.getClass();
        // Passing a record of another type throws ClassCastException here.
        LongStateRecord other1 = (LongStateRecord) other;
        this.value = other1.value;
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new LongStateRecord(snapshotId, this.value);
    }

    @Override
    public final StateRecord create() {
        return create(SnapshotKt.currentSnapshot().getSnapshotId());
    }
}
