/*
 * Iterates over an AbstractIntMap's slot array: nextIndex is the next slot to visit, lastReturned
 * is the slot last produced or -1, and expectedModCount is a snapshot of the map's modCount.
 * hasNext compares nextIndex with the map's size, and remove deletes lastReturned, clears it and
 * resyncs the snapshot.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class AbstractHashIterator {
    public Object map;
    public int nextIndex;
    public int lastReturned;
    public int expectedModCount;

    public AbstractHashIterator() {
        // Creates the shared cache only once, so later instances reuse it.
        if (ObjectCache.cache == null)
            ObjectCache.cache = new ObjectCache(24);
    }

    // Reads a short at lastReturned + offset from the backing buffer, or 0 when the offset is out of range.
    public int readShort(int offset) {
        if (offset < expectedModCount) {
            return ((ByteBuffer) map).getShort(lastReturned + offset);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((AbstractIntMap) map).modCount != expectedModCount)
            throw new ConcurrentModificationException();
    }

    // Advances nextIndex past slots marked as removed (negative values).
    public void skipDeletedSlots() {
        while (nextIndex < ((AbstractIntMap) map).size && ((AbstractIntMap) map).slots[nextIndex] < 0)
            nextIndex++;
    }
    public boolean hasNext() {
        return nextIndex < ((AbstractIntMap) map).size;
    }

    public void remove() {
        AbstractIntMap map = (AbstractIntMap) this.map;
        checkForComodification();
        if (lastReturned != -1) {
            map.checkWritable();
            map.removeSlot(lastReturned);
            lastReturned = -1;
            // Resyncing stops this iterator's own removal from tripping checkForComodification.
            expectedModCount = map.modCount;

        } else {
            CoroutineErrors.fail("Call next() before removing element from the iterator.");
        }
    }

    /**
     * Unlike the no-argument constructor, this one skips cache setup.
     */
    public AbstractHashIterator(int i) {
    }
}
