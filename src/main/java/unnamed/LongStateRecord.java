package unnamed;

public final class LongStateRecord extends SnapshotRecord {
    public long value;

    public LongStateRecord(long snapshotId, long initialValue) {
        super(snapshotId);
        this.value = initialValue;
    }

    @Override
    public final void assignFrom(SnapshotRecord other) {
        other.getClass();
        LongStateRecord other1 = (LongStateRecord) other;
        this.value = other1.value;
    }

    @Override
    public final SnapshotRecord copy(long snapshotId) {
        return new LongStateRecord(snapshotId, this.value);
    }
}
