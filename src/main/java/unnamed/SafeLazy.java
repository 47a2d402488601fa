/*
 * Computes a value once from the Function0 initializer and caches it in f, with UNINITIALIZED_VALUE marking the
 * not-yet-computed state. Racing threads may each run the initializer. Only the first
 * compareAndSet publishes its result, and the others return whatever f then holds.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements Lazy, Serializable {
    public volatile Function0 initializer;
    public volatile Object f = UNINITIALIZED_VALUE.INSTANCE;

    // The updater looks the value field up by its name "f"
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "f");

    public final Object getValue() {
        Object u;
        Object v = this.f;
        u = UNINITIALIZED_VALUE.INSTANCE;
        // Fast path: any value other than the marker is already the cached result, so later calls
        // do no further work.
        if(v != u) return v;

        var f = initializer;

        // A null initializer means another thread has already published and cleared it, so f is
        // read directly.
        if(f != null) {
            Object ret = f.invoke();
            AtomicReferenceFieldUpdater cmpAndSetUpd = valueUpdater;
            do {
                if(cmpAndSetUpd.compareAndSet(this, u, ret)) {
                    // Clearing the initializer after a successful publish drops what it captured;
                    // later calls never reach it because f no longer holds the marker.
                    initializer = null;
                    return ret;
                }
            } while(cmpAndSetUpd.get(this) == u) ;
        }

        return this.f;
    }

    public final boolean isInitialized() {
        return f != UNINITIALIZED_VALUE.INSTANCE;
    }

    public final String toString() {
        // Compares f directly instead of calling getValue, so printing an uncomputed instance does
        // not trigger the initializer.
        return
            f != UNINITIALIZED_VALUE.INSTANCE ?
                String.valueOf(getValue()) :
                "Lazy value not initialized yet.";
    }
}
