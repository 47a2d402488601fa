/*
 * Walks the Layout2 cursor t forward to a target from the second argument. It first sums group
 * sizes between the nearest ancestor that y accepts and t. It then steps t to the target, adding
 * L() for skipped groups and resetting to 0 on each group y accepts. The final count goes into the
 * io0 argument's field a, and failed checks go to ns.a.
 */
package unnamed;

/** Moves the writer to an anchored group and stores the number of nodes passed on the way. */
public final class LineMeasurer extends MeasureStrategy {
    /**
     * Built with defaults 1, so ints becomes 0 and objects stays 2.
     */
    public static final LineMeasurer DEFAULT = new LineMeasurer(0, 2, 1);

    @Override
    public final void measure(bo density, od constraints, Layout2 layout2, fo1 modifier, Context2 context2) {
        io0 result = (io0) density.e(0);
        int target = layout2.c((r3) density.e(1));
        // The target must lie strictly after the current position.
        if (layout2.t >= target) {
            ns.a("Check failed");
        }
        LayoutNodeUtilsKt.O(layout2, constraints, target);
        int current = layout2.t;
        int parent = layout2.v;
        // Climbs parents through E until one satisfies y, or until -1 when none does. Counting
        // starts just after that parent.
        while (parent >= 0 && !layout2.y(parent)) {
            parent = layout2.E(layout2.b, parent);
        }
        int group = parent + 1;
        int count = 0;
        while (group < current) {
            if (layout2.v(current, group)) {
                if (layout2.y(group)) {
                    count = 0;
                }
                group++;
            } else {
                int nodes = 1;
                if (!layout2.y(group)) {
                    // Keeps the low 26 bits of the second of the group's five ints. For example, a
                    // word of 0x04000003 yields 3.
                    nodes = layout2.b[layout2.r(group) * 5 + 1] & 67108863;
                }
                count += nodes;
                group += layout2.u(group);
            }
        }
        while (true) {
            int position = layout2.t;
            if (position >= target) {
                // A position beyond the target means the stepping overshot, and this is reported
                // through ns.a.
                if (position != target) {
                    ns.a("Check failed");
                }
                result.a = count;
                return;
            }
            if (layout2.v(target, position)) {
                // Tests bit 30 of the current group's second int. When it is set, D of that group
                // goes to constraints.d and counting restarts.
                if (layout2.t < layout2.u && (1073741824 & layout2.b[layout2.r(layout2.t) * 5 + 1]) != 0) {
                    constraints.d(layout2.D(layout2.t));
                    count = 0;
                }
                layout2.P();
            } else {
                count += layout2.L();
            }
        }
    }

    public LineMeasurer(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
