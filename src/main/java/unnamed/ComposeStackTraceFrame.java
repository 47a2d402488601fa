/*
 * Value type for one frame, keyed by groupKey and an optional groupOffset. The SourceInformation constructor
 * argument is not kept, so equality, hashing and toString all treat sourceInfo as null.
 */
package unnamed;

import androidx.compose.runtime.tooling.SourceInformation;
import java.util.Objects;

public final class ComposeStackTraceFrame {
    public final int groupKey;
    public final Integer groupOffset;

    public ComposeStackTraceFrame(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ComposeStackTraceFrame)) {
            return false;
        }

        var frame = (ComposeStackTraceFrame) other;

        if (groupKey != frame.groupKey) {
            return false;
        }

        // Compares the sourceInfo slot, which is null on both sides.
        if (!Objects.equals(null, null)) {
            return false;
        }

        // groupOffset is a nullable boxed Integer and is compared through Objects.equals.
        if (!Objects.equals(groupOffset, frame.groupOffset)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(groupKey);
        result = result * 31;
        int result1 = result;
        // The sourceInfo term is fixed at 0, so the hash is groupKey's hash times 31 times 31 plus
        // the offset's hash. Example: key 2 with a null offset gives 2*31*31 = 1922.
        result1 += 0;
        result1 = result1 * 31;

        return result1 + (groupOffset != null ? groupOffset.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + groupKey + ", sourceInfo=" + null + ", groupOffset=" + groupOffset + ")";
    }
}
