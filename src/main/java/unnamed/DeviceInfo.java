package unnamed;

/**
 * The phone's resources for the diagnostics (WindowBoundsProvider.buildDeviceInfo): memory in MB,
 * CPU count, load averages (null when /proc/loadavg cannot be read), the files folder's file system
 * in GB, the app's storage in bytes and its memory in MB.
 */
public final class DeviceInfo {
    public final long totalMemoryMb;
    public final long availableMemoryMb;
    public final int cpuCount;
    public final Float load1m;
    public final Float load5m;
    public final Float load15m;
    public final double storageTotalGb;
    public final double storageAvailableGb;
    public final long appStorageBytes;
    public final Long appMemoryMb;

    public DeviceInfo(long totalMemoryMb, long availableMemoryMb, int cpuCount, Float load1m, Float load5m, Float load15m,
            double storageTotalGb, double storageAvailableGb, long appStorageBytes, Long appMemoryMb) {
        this.totalMemoryMb = totalMemoryMb;
        this.availableMemoryMb = availableMemoryMb;
        this.cpuCount = cpuCount;
        this.load1m = load1m;
        this.load5m = load5m;
        this.load15m = load15m;
        this.storageTotalGb = storageTotalGb;
        this.storageAvailableGb = storageAvailableGb;
        this.appStorageBytes = appStorageBytes;
        this.appMemoryMb = appMemoryMb;
    }
}
