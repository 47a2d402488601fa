/*
 * A RememberObserver whose abandon step walks a pending vector of RememberObserverHolder entries.
 * For each entry, it takes the wrapped observer out of the shared items set and then calls that
 * observer's onAbandoned. Remembering and forgetting do nothing.
 */
package unnamed;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.collection.MutableVector;
import java.util.Set;

public final class RememberedObjects implements RememberObserver {
    public final Set items;
    /**
     * Starts with 16 slots and size 0.
     */
    public final MutableVector pending = new MutableVector(new RememberObserverHolder[16], 0);

    public RememberedObjects(Set set) {
        this.items = set;
    }

    @Override
    public final void onAbandoned() {
        MutableVector mutableNodeVector = this.pending;
        Object[] entries = mutableNodeVector.content;
        int size = mutableNodeVector.getSize();
        // Only the first size slots of the vector are live. Each entry is removed from items before
        // its own onAbandoned runs.
        for (int index = 0; index < size; index++) {
            RememberObserver observer = ((RememberObserverHolder) entries[index]).getWrapped();
            this.items.remove(observer);
            observer.onAbandoned();
        }
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
    }
}
