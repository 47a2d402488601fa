package unnamed;

// Shared ChannelPool; its buffer is only created when FeatureFlags are enabled.
public final class SharedHolder {
    public static final ChannelPool shared;

    static {
        // Created with capacity 15. The flag is read once during class initialization, so later
        // flag changes do not apply.
        ChannelPool pool = new ChannelPool(15, false);
        pool.buffer = FeatureFlags.isEnabled() ? pool.newBuffer() : null;
        shared = pool;
    }
}
