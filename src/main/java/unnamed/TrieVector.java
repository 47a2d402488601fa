/*
 * Persistent list of more than 32 elements, stored as a trie of 32-slot arrays plus a tail array
 * that holds the last 1 to 32 elements. shift is the bit offset of the root level and drops by 5
 * per level down to 0 at the leaves; tailOffset marks where the tail begins. The update methods
 * here return a new TrieVector or LeafVector and write only to copied arrays, so existing
 * instances keep their contents. Appends fill the tail and push a full tail into the trie through
 * pushTailRoot and newPath. Inserts and removals inside the trie shift elements across leaves,
 * carrying the overflow to or from the tail through a ValueHolder.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

public final class TrieVector extends VectorBase {
    public final Object[] root;
    /**
     * 0 means the root is itself a leaf and 5 means it holds leaves, going up in steps of 5;
     * listIterator turns this into a height of shift / 5 + 1.
     */
    public final int shift;
    public final int size;
    /**
     * Holds the elements from tailOffset onward, starting at slot 0.
     */
    public final Object[] tail;

    public TrieVector(Object[] root, Object[] tail, int size, int shift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;
        // Smaller lists are kept as LeafVector, which trimTail switches to at 32 elements, so a
        // trie needs at least 33; the check reports the size when that fails.
        if (getSize() <= 32) {
            Invariants.check("Trie-based persistent vector should have at least 33 elements, got " + getSize());
        }
        int tailLength = tail.length;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final VectorBase insert(int index, Object element) {
        int currentSize = this.size;
        ComposeSupport.checkPositionIndex(index, currentSize);
        // Inserting at size is an append, and positions inside the tail only shift the tail.
        if (index == currentSize) {
            return append(element);
        }
        int tailStart = tailOffset();
        if (index >= tailStart) {
            return appendTailLeaf(this.root, index - tailStart, element);
        }
        // Inserting inside the trie shifts every later trie element right by one; the element that
        // leaves the last leaf comes back in the holder and becomes the tail's new first element.
        ValueHolder holder = new ValueHolder(null);
        return appendTailLeaf(assocLeaf(this.root, this.shift, index, element, holder), 0, holder.value);
    }

    @Override
    public final VectorBase append(Object element) {
        int tailStart = tailOffset();
        int currentSize = this.size;
        int tailSize = currentSize - tailStart;
        Object[] rootNode = this.root;
        Object[] tailNode = this.tail;
        // The tail has room. For example, size 40 gives tailOffset 32 and tailSize 8, so the
        // element lands in tail slot 8.
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(tailNode, 32);
            newTail[tailSize] = element;
            return new TrieVector(rootNode, newTail, currentSize + 1, shift);
        }
        // A full tail moves into the trie, and the new element starts a fresh tail.
        Object[] nextTail = new Object[32];
        nextTail[0] = element;
        return pushTailRoot(rootNode, tailNode, nextTail);
    }

    @Override
    public final TrieVectorBuilder builder() {
        return new TrieVectorBuilder(this, this.root, this.tail, this.shift);
    }

    @Override
    public final VectorBase withUpdate(Updater updater) {
        TrieVectorBuilder trieVectorBuilder;
        trieVectorBuilder = new TrieVectorBuilder(this, this.root, this.tail, this.shift);
        trieVectorBuilder.applyUpdate(updater);
        return trieVectorBuilder.build();
    }

    @Override
    public final Object get(int index) {
        ComposeSupport.checkIndex(index, getSize());
        Object[] node;
        // Indexes from tailOffset on skip the trie walk. Other indexes descend one level per 5
        // bits of shift, and the low 5 bits pick the slot in the final leaf.
        if (tailOffset() <= index) {
            node = this.tail;
        } else {
            node = this.root;
            int level = shift;
            while (level > 0) {
                node = (Object[]) node[VectorIndex.indexSegment(index, level)];
                level -= 5;
            }
        }
        return node[index & 31];
    }

    @Override
    public final VectorBase removeAt(int index) {
        ComposeSupport.checkIndex(index, getSize());
        int tailStart = tailOffset();
        if (index >= tailStart) {
            return trimTail(this.root, tailStart, this.shift, index - tailStart);
        }
        Object[] rootNode = this.root;
        // Removing inside the trie shifts later elements left. The tail's first element is carried
        // into the last leaf slot, then removed from the tail by trimTail at index 0.
        return trimTail(popTailNode(rootNode, this.shift, index, new ValueHolder(this.tail[0])), tailStart, this.shift, 0);
    }

    @Override
    public final VectorBase replaceAt(int index, Object element) {
        int currentSize = this.size;
        ComposeSupport.checkIndex(index, currentSize);
        int tailStart = tailOffset();
        Object[] rootNode = this.root;
        Object[] tailNode = this.tail;
        int rootShift = this.shift;
        if (tailStart <= index) {
            Object[] newTail = Arrays.copyOf(tailNode, 32);
            newTail[index & 31] = element;
            return new TrieVector(rootNode, newTail, currentSize, rootShift);
        }
        // Only the nodes on the path to index are copied; the tail array is shared with this
        // vector.
        return new TrieVector(assocNode(rootShift, index, element, rootNode), tailNode, currentSize, rootShift);
    }

    // Inserts into the trie; the element pushed out of the last leaf is handed on through the holder.
    public static Object[] assocLeaf(Object[] node, int nodeShift, int index, Object element, ValueHolder holder) {
        int slot = VectorIndex.indexSegment(index, nodeShift);
        // At leaf level, elements from slot onward move right by one, the old last element goes
        // out through the holder, and element takes slot.
        if (nodeShift == 0) {
            Object[] newNode = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayOps.copyRange(node, newNode, slot + 1, slot, 31);
            holder.value = node[31];
            newNode[slot] = element;
            return newNode;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = nodeShift - 5;
        Object child = node[slot];
        copy[slot] = assocLeaf((Object[]) child, childShift, index, element, holder);
        // Each later non-null sibling receives the carried element at its front, so the shift
        // cascades through the rest of this subtree; the final overflow stays in the holder.
        do {
            slot++;
            if (slot >= 32 || copy[slot] == null) {
                return copy;
            }
            copy[slot] = assocLeaf((Object[]) node[slot], childShift, 0, holder.value, holder);
        } while (slot < 32);
        return copy;
    }

    /**
     * Detaches the leaf that contains index and returns it in the holder. It returns null when
     * that leaf sat in slot 0, which leaves the node empty, so empty parents are dropped up the
     * path too.
     */
    public static Object[] removeLeaf(Object[] node, int nodeShift, int index, ValueHolder holder) {
        int slot = VectorIndex.indexSegment(index, nodeShift);
        Object[] newChild = null;
        if (nodeShift == 5) {
            Object leaf = node[slot];
            holder.value = leaf;
        } else {
            Object child = node[slot];
            newChild = removeLeaf((Object[]) child, nodeShift - 5, index, holder);
        }
        if (newChild == null && slot == 0) {
            return null;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        copy[slot] = newChild;
        return copy;
    }

    /**
     * Path-copying set: each node from root to leaf is copied, and only the copies are written.
     */
    public static Object[] assocNode(int nodeShift, int index, Object element, Object[] node) {
        int slot = VectorIndex.indexSegment(index, nodeShift);
        Object[] copy = Arrays.copyOf(node, 32);
        if (nodeShift == 0) {
            copy[slot] = element;
        } else {
            Object child = copy[slot];
            copy[slot] = assocNode(nodeShift - 5, index, element, (Object[]) child);
        }
        return copy;
    }

    /**
     * Places tailNode as a leaf at the position of the current last index (size - 1), creating
     * missing inner nodes along the way.
     */
    public final Object[] newPath(int nodeShift, Object[] node, Object[] tailNode) {
        int slot = VectorIndex.indexSegment(getSize() - 1, nodeShift);
        Object[] newNode = node == null ? new Object[32] : Arrays.copyOf(node, 32);
        if (nodeShift == 5) {
            newNode[slot] = tailNode;
        } else {
            newNode[slot] = newPath(nodeShift - 5, (Object[]) newNode[slot], tailNode);
        }
        return newNode;
    }

    public final TrieVector pushTailRoot(Object[] rootNode, Object[] fullTail, Object[] newTail) {
        int currentSize = getSize();
        int rootShift = this.shift;
        // With shift 5 the root holds 32 leaves. At size 1056 (1024 in the trie plus a full tail),
        // 1056 >> 5 = 33 exceeds 1 << 5 = 32, so a level is added; at 1055 the value is 32 and the
        // root keeps its level.
        if ((currentSize >> 5) > (1 << rootShift)) {
            // The root is full: grow the trie by one level.
            Object[] newRoot = new Object[32];
            // The old root becomes the first child, and newPath adds the full tail beside it.
            newRoot[0] = rootNode;
            int grownShift = rootShift + 5;
            return new TrieVector(newPath(grownShift, newRoot, fullTail), newTail, currentSize + 1, grownShift);
        }
        return new TrieVector(newPath(rootShift, rootNode, fullTail), newTail, currentSize + 1, rootShift);
    }

    public final TrieVector appendTailLeaf(Object[] rootNode, int tailIndex, Object element) {
        int tailStart = tailOffset();
        int currentSize = this.size;
        int tailSize = currentSize - tailStart;
        Object[] tailNode = this.tail;
        Object[] newTail = Arrays.copyOf(tailNode, 32);
        // The tail has room, so tail elements from tailIndex shift right by one and element takes
        // tailIndex.
        if (tailSize < 32) {
            ArrayOps.copyRange(tailNode, newTail, tailIndex + 1, tailIndex, tailSize);
            newTail[tailIndex] = element;
            return new TrieVector(rootNode, newTail, currentSize + 1, shift);
        }
        // The tail is full, so its last element starts a new tail and the modified full tail is
        // pushed into the trie.
        Object lastElement = tailNode[31];
        int shiftedSize = tailSize - 1;
        ArrayOps.copyRange(tailNode, newTail, tailIndex + 1, tailIndex, shiftedSize);
        newTail[tailIndex] = element;
        Object[] nextTail = new Object[32];
        nextTail[0] = lastElement;
        return pushTailRoot(rootNode, newTail, nextTail);
    }

    /**
     * Shifts later trie elements left to remove index. Siblings after slot are handled from last
     * to first with index 0; each takes the carried value at its end and hands its first element
     * to the one before. The removed element ends up in the holder.
     */
    public final Object[] popTailNode(Object[] node, int nodeShift, int index, ValueHolder holder) {
        int lastSlot;
        int slot = VectorIndex.indexSegment(index, nodeShift);
        if (nodeShift == 0) {
            Object[] newNode = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayOps.copyRange(node, newNode, slot, slot + 1, 32);
            newNode[31] = holder.value;
            holder.value = node[slot];
            return newNode;
        }
        // When slot 31 is empty, the last occupied slot is derived from the last trie index,
        // tailOffset() - 1, instead of assuming 31.
        if (node[31] == null) {
            lastSlot = VectorIndex.indexSegment(tailOffset() - 1, nodeShift);
        } else {
            lastSlot = 31;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = nodeShift - 5;
        int firstSlot = slot + 1;
        if (firstSlot <= lastSlot) {
            while (true) {
                copy[lastSlot] = popTailNode((Object[]) copy[lastSlot], childShift, 0, holder);
                if (lastSlot == firstSlot) {
                    break;
                }
                lastSlot--;
            }
        }
        Object child = copy[slot];
        copy[slot] = popTailNode((Object[]) child, childShift, index, holder);
        return copy;
    }

    /**
     * Removes tail[tailIndex] and returns the shorter vector; tailStart is the current tailOffset
     * and rootNode may already be an updated trie.
     */
    public final VectorBase trimTail(Object[] rootNode, int tailStart, int rootShift, int tailIndex) {
        Object[] leaf;
        int tailSize = size - tailStart;
        // Removing the tail's only element makes the trie's last leaf the new tail.
        if (tailSize == 1) {
            // A leaf-only root leaves exactly 32 elements, which fit in a LeafVector; a 33-slot
            // root array is cut to 32 first.
            if (rootShift == 0) {
                if (rootNode.length == 33) {
                    leaf = Arrays.copyOf(rootNode, 32);
                } else {
                    leaf = rootNode;
                }
                return new LeafVector(leaf);
            }
            ValueHolder holder = new ValueHolder(null);
            Object[] newRoot = removeLeaf(rootNode, rootShift, tailStart - 1, holder);
            Object newTail = holder.value;
            // If the root is left with one child, that child becomes the root and the trie loses a
            // level.
            if (newRoot[1] == null) {
                Object onlyChild = newRoot[0];
                return new TrieVector((Object[]) onlyChild, (Object[]) newTail, tailStart, rootShift - 5);
            }
            return new TrieVector(newRoot, (Object[]) newTail, tailStart, rootShift);
        }
        Object[] copy = Arrays.copyOf(this.tail, 32);
        int lastIndex = tailSize - 1;
        // Elements after tailIndex move left one slot; removing the last element needs no shift.
        if (tailIndex < lastIndex) {
            ArrayOps.copyRange(this.tail, copy, tailIndex, tailIndex + 1, tailSize);
        }
        copy[lastIndex] = null;
        return new TrieVector(rootNode, copy, (tailStart + tailSize) - 1, rootShift);
    }

    @Override
    public final ListIterator listIterator(int index) {
        ComposeSupport.checkPositionIndex(index, this.size);
        // Passes the trie height; for example, shift 10 gives 3 levels.
        return new TrieVectorIterator(this.root, this.tail, index, this.size, (shift / 5) + 1);
    }

    // Index of the first element kept in the tail.
    public final int tailOffset() {
        // Rounding size - 1 down to a multiple of 32 keeps 1 to 32 elements in the tail: size 64
        // gives 32 and size 65 gives 64.
        return (this.size - 1) & -32;
    }
}
