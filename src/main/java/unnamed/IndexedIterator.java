package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, MutableIteratorMarker {
    public int index;
    public int end;
    public boolean canRemove;
    // 0 iterates map keys, 1 map values, 2 set elements.
    public int kind;
    public Object source;

    /**
     * Kind 1 yields values; any other kind yields keys. Both branches set up the same state.
     */
    public IndexedIterator(IndexedMap map, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.source = map;
                this.end = map.size;
                return;
            default:
                this.source = map;
                this.end = map.size;
                return;
        }
    }

    public IndexedIterator(IndexedSet collection) {
        this.kind = 2;
        this.source = collection;
        this.end = collection.size;
    }

    public IndexedIterator(int end) {
        this.end = end;
    }

    @Override
    public final boolean hasNext() {
        // end is fixed at construction and moves only through remove(), so other changes to the
        // collection go unseen.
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
                    element = ((IndexedMap) target).keyAt(position);
                    break;
                case 1:
                    element = ((IndexedMap) target).valueAt(position);
                    break;
                default:
                    element = ((IndexedSet) target).elements[position];
                    break;
            }
            this.index++;
            // Allows exactly one remove() per next().
            this.canRemove = true;
            return element;
        }
        Failures.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // index and end both drop by one so iteration resumes at the same slot. With index 3
            // and end 5, position 2 is removed, leaving index 2 and end 4.
            int position = this.index - 1;
            this.index = position;
            int mode = this.kind;
            Object target = this.source;
            switch (mode) {
                case 0:
                    ((IndexedMap) target).removeAt(position);
                    break;
                case 1:
                    ((IndexedMap) target).removeAt(position);
                    break;
                default:
                    ((IndexedSet) target).removeAt(position);
                    break;
            }
            this.end--;
            this.canRemove = false;
        } else {
            Failures.illegalState("Call next() before removing an element.");
        }
    }
}
