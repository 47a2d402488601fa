package unnamed;

/**
 * A state flow holder that also exposes its owner.
 */
public interface ScopeProvider extends StateFlowHolder {
    ScopeOwner getOwner();
}
