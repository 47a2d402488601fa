/*
 * Integer range from start to end with value equality; the constructor checks its bounds.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;

public final class Interval {
    public final int start;
    public final int end;

    public Interval(int i, int i2) {
        this.start = i;
        this.end = i2;
        boolean z = false;
        boolean z2 = i >= 0;
        // The fields are already assigned when it fails for a negative start.
        if (!z2) {
            InlineClassHelperKt.throwIllegalArgumentException("negative start index");
        }
        // An end equal to start passes, so an empty interval such as (3, 3) is accepted, while (5,
        // 2) reaches the second throwing call.
        if (i2 >= i) {
            z = true;
        }
        if (!z) {
            InlineClassHelperKt.throwIllegalArgumentException("end index greater than start");
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval interval = (Interval) obj;
        if (this.start != interval.start) {
            return false;
        }
        if (this.end != interval.end) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: (2, 5) hashes to 2*31 + 5 = 67.
        return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Interval(start=");
        sb.append(this.start);
        sb.append(", end=");
        // dk1.appendIntAndFinish appends end and the closing parenthesis to finish the text.
        return dk1.appendIntAndFinish(sb, this.end, ')');
    }
}
