package unnamed;

import java.util.Set;

/**
 * Base for scope nodes. The lifecycle hooks default to no-ops, so subclasses override only what
 * they need.
 */
public abstract class ComposeScopeNode {
    public void onDeactivate() {}

    /**
     * Every node shares the key qs.a unless a subclass overrides this method.
     */
    public rf1 getScopeKey() {
        return qs.a;
    }

    public void onEnter(ms composer) {}

    public void onDispose() {}

    public void onExit(ms composer) {}

    public abstract void attach(vs anchor, if0 node);

    public abstract m41 compose(vs anchor, CoroutineErrors errors, if0 parentComposer);

    public abstract h31 resolve(Tracker inheritedData);

    public abstract m41 update(vs anchor, CoroutineErrors errors, m41 titleUpdater);

    public abstract void collectKeys(Set controlsMatched);

    public abstract void recordChange(dn1 scope);

    public abstract void reset(vs anchor);

    public abstract kl createChild(n8 subproviderName);

    public abstract void release(vs components);

    public abstract void detach(vs requiredType);

    public abstract boolean isActive();

    public abstract boolean isReusable();

    public abstract boolean isRemovable();

    public abstract boolean isEnabled();

    public abstract long getNodeId();

    public abstract os getState();

    public abstract CoroutineContextHolder getOwner();
}
