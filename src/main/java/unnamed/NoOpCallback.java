package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Callback with no behavior of its own.
 */
public final class NoOpCallback implements DefaultLifecycleObserver {
}
