/*
 * Forwards text-field state changes to a PlatformTextInputService only while this object is the
 * one stored in a shared AtomicReference, so a dispatcher that has been replaced there stops
 * forwarding.
 */
package unnamed;

import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class GuardedDispatcher {
    public final AtomicReference<GuardedDispatcher> holder;
    public final PlatformTextInputService delegate;

    /** Forwards the change only while this instance is the holder's current one. */
    public final void dispatchIfActive(TextFieldValue first, TextFieldValue second) {
        // areEqual delegates to equals, which this class does not override, so this is an identity
        // check against the holder's current value.
        if (Intrinsics.areEqual(this.holder.get(), this)) {
            this.delegate.updateState(first, second);
        }
    }

    public GuardedDispatcher(AtomicReference<GuardedDispatcher> holder, PlatformTextInputService delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }
}
