package unnamed;

import java.util.Set;

/**
 * Step that records the tracker's pending values for the key held in the
 * first argument slot and queues a node for them.
 */
public final class RegistrationNode extends ChangeStep {

    public static final RegistrationNode DEFAULT = new RegistrationNode(0, 1, 1);

    public RegistrationNode(int reason, int defaultFlags, int scope) {
        super(reason, defaultFlags, scope);
    }

    @Override
    public final void measure(
            OperationArgs args,
            NodeApplier applier,
            Layout2 layout,
            RememberTracker tracker,
            Context2 context
    ) {

        KeyInfo keyInfo = (KeyInfo) args.objectAt(0);
        Set pairs = tracker.values;

        // Nothing is recorded or queued when the tracker has no pending values.
        if (pairs == null) {
            return;
        }

        RememberedObjects remembered = new RememberedObjects(pairs);
        UniqueTypeMap map = tracker.scopeMap;

        // scopeMap is created lazily, on the first registration.
        if (map == null) {
            long[] empty = EmptyArrays.LONGS;
            map = new UniqueTypeMap();
            tracker.scopeMap = map;
        }

        // The map entry and the queued node share the same RememberedObjects instance.
        map.put(keyInfo, remembered);
        tracker.changes.add(new RememberedNode(remembered, -1));
    }
}
