/*
 * Snapshot state record holding one mutable timestamp; create makes a fresh record, and assign
 * copies the timestamp from another record of this type.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateRecord;

public final class TimestampHolder extends StateRecord {

    public long timestamp;

    @Override
    public final void assign(StateRecord value) {
        this.timestamp = ((TimestampHolder) value).timestamp;
    }

    @Override
    public final StateRecord create() {
        return new TimestampHolder();
    }
}
