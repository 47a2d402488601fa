/*
 * Holds one state, created per instance by AppUtils.B around a ko0 of 0L.
 */
package unnamed;

public final class StateHolder implements Holder {
    public final je1 state = AppUtils.B(new ko0(0L));
}
