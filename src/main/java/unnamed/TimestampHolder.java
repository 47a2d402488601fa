package unnamed;

/**
 * Snapshot state record carrying one timestamp, which starts at 0 until assigned.
 */
public final class TimestampHolder extends StateRecord {

    public long timestamp;
}
