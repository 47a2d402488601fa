/*
 * Routes back presses to a list of BackPressedCallback objects: onBackPressed and
 * cancelPendingCallback use activeCallback if it is set, otherwise the most recently added enabled
 * entry, and onBackPressed runs fallbackAction when neither exists. updateEnabledCallbacks checks
 * whether any callback is enabled and, on API 33 and above, passes a change to
 * setPlatformRegistered, which registers or unregisters platformCallback on platformDispatcher.
 * addCallback ties a callback to a lifecycle and then runs that check. platformDispatcher is not
 * assigned in this class, and while it is null, platform registration does nothing.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public final Runnable fallbackAction;
    public final MutableDeque callbacks = new MutableDeque();
    public BackPressedCallback activeCallback;
    public OnBackInvokedCallback platformCallback;
    public OnBackInvokedDispatcher platformDispatcher;
    public boolean registered;
    public boolean hasEnabledCallbacks;

    public OnBackPressedDispatcher(Runnable fallbackAction) {
        this.fallbackAction = fallbackAction;
        if (Build.VERSION.SDK_INT >= 33) {
            // API 34 and above gets an AnimatedBackCallback built from BackEventAction and
            // BackAction handlers with variants 0 and 1; API 33 gets a BackInvokeCallback; below
            // 33, platformCallback stays null and nothing is ever registered.
            this.platformCallback = Build.VERSION.SDK_INT >= 34 ? new AnimatedBackCallback(new BackEventAction(this, 0), new BackEventAction(this, 1), new BackAction(this, 0), new BackAction(this, 1)) : new BackInvokeCallback(new BackAction(this, 2), 1);
        }
    }

    public final void addCallback(Repository repository, BackPressedCallback onBackPressedCallback) {
        repository.getClass();
        onBackPressedCallback.getClass();

        LifecycleHolder lifecycle = repository.getLifecycleHolder();
        // A destroyed lifecycle returns before any binding is made, so the callback is left
        // unchanged.
        if (lifecycle.state == LifecycleStage.DESTROYED) return;

        LifecycleCallbackBinding cancellable = new LifecycleCallbackBinding(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellable);
        updateEnabledCallbacks();

        // Runs after the check on the line above and stores on the callback a MethodReference that
        // names this dispatcher's updateEnabledCallbacks.
        onBackPressedCallback.enabledChangedCallback = new MethodReference(0, this, OnBackPressedDispatcher.class,
                "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 5);
    }

    public final void cancelPendingCallback() {
        BackPressedCallback callback = activeCallback;
        if (callback == null) {
            // Take the most recently added callback that is enabled
            List callbackList = callbacks;
            ListIterator iterator = callbackList.listIterator(callbackList.size());
            while (iterator.hasPrevious()) {
                BackPressedCallback candidate = (BackPressedCallback) iterator.previous();
                if (candidate.enabled) {
                    callback = candidate;
                    break;
                }
            }
        }
        // activeCallback is used once: it is cleared whether or not a callback was found, so the
        // next event picks again from the list.
        activeCallback = null;
        if (callback != null) {
            callback.handleBackCancelled();
        }
    }

    public final void onBackPressed() {
        BackPressedCallback callbackJustDispatch = activeCallback;
        if (callbackJustDispatch == null) {
            // Take the most recently added callback that is enabled
            MutableDeque callbackList = callbacks;
            ListIterator iterator = callbackList.listIterator(callbackList.getSize());
            while (iterator.hasPrevious()) {
                BackPressedCallback candidate = (BackPressedCallback) iterator.previous();
                if (candidate.enabled) {
                    callbackJustDispatch = candidate;
                    break;
                }
            }
        }
        activeCallback = null;
        if (callbackJustDispatch != null) {
            callbackJustDispatch.handleBackPressed();
        } else {
            // Reached when there is no active callback and no enabled one, for example when the
            // list is empty or every entry is disabled.
            fallbackAction.run();
        }
    }


    public final void setPlatformRegistered(boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.platformDispatcher;
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.platformCallback;
            if (onBackInvokedCallback != null) {
                // registered stops double calls: true registers only if not yet registered, false
                // unregisters only if registered, and every other case returns.
                if (z && !this.registered) {
                    BackInvokedCompat.register(onBackInvokedDispatcher, onBackInvokedCallback);
                    this.registered = true;
                } else {
                    if (z || !this.registered) {
                        return;
                    }
                    BackInvokedCompat.unregister(onBackInvokedDispatcher, onBackInvokedCallback);
                    this.registered = false;
                }
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean hasItem = this.hasEnabledCallbacks;
        boolean shouldEnable = false;
        MutableDeque callbackList = this.callbacks;
        // An empty list skips the scan and leaves shouldEnable false; otherwise the scan stops at
        // the first enabled entry.
        if (callbackList == null || !callbackList.isEmpty()) {
            Iterator<BackPressedCallback> it = callbackList.iterator();
            while (it.hasNext()) {
                if (it.next().enabled) {
                    shouldEnable = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = shouldEnable;
        // Platform state changes only when the result flips: the first enabled callback turns
        // false into true and registers once, and later checks with the same result do nothing.
        if (shouldEnable != hasItem && Build.VERSION.SDK_INT >= 33) {
            setPlatformRegistered(shouldEnable);
        }
    }
}
