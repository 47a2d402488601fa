/*
 * Walks an ArrayMap's keys or values, or an ArraySet's elements, by position from index up to end,
 * and can remove the element returned last. next reads the slot at index and advances. remove
 * steps index back, deletes that slot from the backing collection and shrinks end, so later
 * positions line up with the shifted storage. canRemove allows one removal per next call.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.collection.internal.RuntimeHelpersKt;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMutableIterator;

public final class IndexedIterator implements Iterator, KMutableIterator {
    public int index;
    public int end;
    public boolean canRemove;
    // 0 iterates map keys, 1 map values, 2 set elements.
    public int kind;
    public Object source;

    /**
     * Kinds 0 and 1 are set up the same way, and next uses the kind to read either keys or values.
     * end is fixed here, so only removals made through this iterator update it.
     */
    public IndexedIterator(ArrayMap map, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.source = map;
                this.end = map.size();
                return;
            default:
                this.source = map;
                this.end = map.size();
                return;
        }
    }

    public IndexedIterator(ArraySet collection) {
        this.kind = 2;
        this.source = collection;
        this.end = collection.get_size$collection();
    }

    public IndexedIterator(int end) {
        this.end = end;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int position = this.index;
            int mode = this.kind;
            Object target = this.source;
            Object element;
            switch (mode) {
                case 0:
                    element = ((ArrayMap) target).keyAt(position);
                    break;
                case 1:
                    element = ((ArrayMap) target).valueAt(position);
                    break;
                default:
                    element = ((ArraySet) target).getArray$collection()[position];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return element;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Example: after next returned position 2, index is 3. remove deletes slot 2 and sets
            // index back to 2, so the element that shifted into that slot comes next, and end
            // drops by one.
            int position = this.index - 1;
            this.index = position;
            int mode = this.kind;
            Object target = this.source;
            switch (mode) {
                case 0:
                    ((ArrayMap) target).removeAt(position);
                    break;
                case 1:
                    ((ArrayMap) target).removeAt(position);
                    break;
                default:
                    ((ArraySet) target).removeAt(position);
                    break;
            }
            this.end--;
            // Clearing the flag allows one removal per next call; a second call goes to the
            // IllegalStateException branch.
            this.canRemove = false;
        } else {
            RuntimeHelpersKt.throwIllegalStateException("Call next() before removing an element.");
        }
    }
}
