package unnamed;

public final class RateCounter {
    public long startTime;
    public long lastTime;
    public long average;
    public int count;

    // Blends a new sample into a running value, weighting the sample 1/4 and the old value 3/4.
    public static long smooth(long sample, long previous) {
        // A previous value of 0 counts as no history, so the sample is taken unchanged.
        if (previous == 0) {
            return sample;
        }
        // Dividing first avoids overflow but drops remainders. For example, previous 10 and sample
        // 7 give 2*3 + 1 = 7.
        return (previous / 4) * 3 + (sample / 4);
    }
}
