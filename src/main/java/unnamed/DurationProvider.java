package unnamed;

public interface DurationProvider extends VectorizedSpec {
    public int getMillisPart();

    public int getSecondsPart();

    @Override
    default public long getDurationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        int millis = getMillisPart();
        return (getSecondsPart() + millis) * 1000000L;
    }
}
