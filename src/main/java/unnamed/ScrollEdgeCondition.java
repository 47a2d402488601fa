package unnamed;

public final class ScrollEdgeCondition implements ValueProvider {
    public final ScrollStateSource state;
    public final int mode;

    public ScrollEdgeCondition(ScrollStateSource scrollStateSource, int i) {
        this.mode = i;
        this.state = scrollStateSource;
    }

    @Override
    public final Object get() {
        // Mode 0 reports whether the value is below its maximum. Any other mode reports whether it
        // is above zero.
        switch (this.mode) {
            case 0:
                return this.state.valueState.getIntValue() < this.state.maxValueState.getIntValue();
            default:
                return this.state.valueState.getIntValue() > 0;
        }
    }
}
