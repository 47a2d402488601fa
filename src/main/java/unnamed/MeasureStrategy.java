/*
 * Abstract base that holds two counts, ints and objects, fixed at construction. The three-argument
 * constructor can zero either count through a bit mask. toString returns the runtime class's
 * Kotlin simple name, or an empty string when that name is null.
 */
package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the ints and objects counts; subclasses do the work in execute.
 */
public abstract class MeasureStrategy {
    public final int ints;
    public final int objects;

    public abstract void execute(OperationArgContainer density, Applier constraints, SlotWriter layout, RememberManager modifier, OperationErrorContext context);

    /**
     * Reports no anchor by default. Subclasses may return one for their arguments.
     */
    public Anchor getGroupAnchor(OperationArgContainer density) {
        return null;
    }

    @Override
    public final String toString() {
        String name = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        return name == null ? "" : name;
    }

    /** Bits 1 and 2 of {@code defaults} replace the corresponding count with 0. */
    public MeasureStrategy(int i, int i2, int defaults) {
        // For example, (3, 4, 2) gives ints 3 and objects 0, and (3, 4, 3) gives 0 for both.
        this((defaults & 1) != 0 ? 0 : i, (defaults & 2) != 0 ? 0 : i2);
    }

    public MeasureStrategy(int i, int i2) {
        this.ints = i;
        this.objects = i2;
    }
}
