package unnamed;

/**
 * Keeps targets in step with add and remove events. The index chooses which event families are
 * followed; other types are ignored. It never suspends and always returns Unit.
 */
public final class ActiveSetCollector implements FlowCollector {
    public final StateList targets;
    public final int index;

    public ActiveSetCollector(StateList targets, int index) {
        super();
        this.index = index;
        this.targets = targets;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        StateList targets = this.targets;
        switch (i) {
            // Index 0 follows add/remove, connected/disconnected and VM session events; scroll
            // events are ignored.
            case 0: {
                Event event = (Event) object;
                if (event instanceof AddEvent) {
                    targets.add(event);
                } else if (event instanceof RemoveEvent) {
                    // Removals pass the event's origin, not the removal event, so origin must
                    // match an entry added earlier.
                    targets.remove(((RemoveEvent) event).origin);
                } else if (event instanceof ConnectedEvent) {
                    targets.add(event);
                } else if (event instanceof DisconnectedEvent) {
                    targets.remove(((DisconnectedEvent) event).origin);
                } else if (event instanceof VmSession) {
                    targets.add(event);
                } else if (event instanceof VmSessionWrapper) {
                    // Both wrapper kinds remove their origin.
                    targets.remove(((VmSessionWrapper) event).origin);
                } else if (event instanceof VmValueWrapper) {
                    targets.remove(((VmValueWrapper) event).origin);
                }
                return unit;
            }
            // Index 1 follows every family, including the scroll events.
            case 1: {
                Event event = (Event) object;
                if (event instanceof AddEvent) {
                    targets.add(event);
                } else if (event instanceof RemoveEvent) {
                    targets.remove(((RemoveEvent) event).origin);
                } else if (event instanceof ConnectedEvent) {
                    targets.add(event);
                } else if (event instanceof DisconnectedEvent) {
                    targets.remove(((DisconnectedEvent) event).origin);
                } else if (event instanceof VmSession) {
                    targets.add(event);
                } else if (event instanceof VmSessionWrapper) {
                    targets.remove(((VmSessionWrapper) event).origin);
                } else if (event instanceof VmValueWrapper) {
                    targets.remove(((VmValueWrapper) event).origin);
                } else if (event instanceof ScrollEvent) {
                    targets.add(event);
                } else if (event instanceof ScrollRemoveEvent) {
                    targets.remove(((ScrollRemoveEvent) event).origin);
                } else if (event instanceof ScrollDismissEvent) {
                    targets.remove(((ScrollDismissEvent) event).origin);
                }
                return unit;
            }
            // Any other index follows only VM session and scroll events; add/remove and connect
            // events are ignored.
            default: {
                Event event = (Event) object;
                if (event instanceof VmSession) {
                    targets.add(event);
                } else if (event instanceof VmSessionWrapper) {
                    targets.remove(((VmSessionWrapper) event).origin);
                } else if (event instanceof VmValueWrapper) {
                    targets.remove(((VmValueWrapper) event).origin);
                } else if (event instanceof ScrollEvent) {
                    targets.add(event);
                } else if (event instanceof ScrollRemoveEvent) {
                    targets.remove(((ScrollRemoveEvent) event).origin);
                } else if (event instanceof ScrollDismissEvent) {
                    targets.remove(((ScrollDismissEvent) event).origin);
                }
            }
        }
        return unit;
    }
}
