/*
 * Adapts an IntrinsicMeasurePolicy to the MeasurePolicy interface. Each measure and intrinsic call
 * forwards to the wrapped policy, passing the size or constraints through but replacing the given
 * list with the one BuildersKt.measurablesOf builds from the scope. Equality, hash code and string
 * all come from the wrapped policy, so two adapters around equal policies act as the same key.
 */
package unnamed;

import java.util.List;

public final class MultiContentMeasurePolicy implements MeasurePolicy {
    public final IntrinsicMeasurePolicy measurePolicy;

    public MultiContentMeasurePolicy(IntrinsicMeasurePolicy measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int width) {
        return this.measurePolicy.maxIntrinsicHeight(scope, BuildersKt.measurablesOf(scope), width);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int height) {
        return this.measurePolicy.maxIntrinsicWidth(scope, BuildersKt.measurablesOf(scope), height);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        return this.measurePolicy.measure(scope, BuildersKt.measurablesOf(scope), constraints);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int width) {
        return this.measurePolicy.minIntrinsicHeight(scope, BuildersKt.measurablesOf(scope), width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int height) {
        return this.measurePolicy.minIntrinsicWidth(scope, BuildersKt.measurablesOf(scope), height);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiContentMeasurePolicy)) {
            return false;
        }
        MultiContentMeasurePolicy multiContentMeasurePolicy = (MultiContentMeasurePolicy) other;
        // Objects2.equal compares the wrapped policies, and hashCode uses the same field, so equal
        // adapters hash alike when the policy's own equals and hashCode agree.
        if (!Objects2.equal(this.measurePolicy, multiContentMeasurePolicy.measurePolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.measurePolicy.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + this.measurePolicy + ")";
    }
}
