/*
 * Implements a saveable-state registry that pairs values restored from an earlier save with
 * providers registered now, keyed by non-blank strings. Restored lists sit in a map built once by
 * the constructor and are handed out front-first by consumeRestored, while registerProvider lazily
 * builds a second map of provider lists. performSave merges both maps. Restored entries not yet
 * consumed are copied unchanged, then each provider list is invoked, its values are checked
 * through canBeSaved, and the results replace any restored entry with the same key.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.collection.internal.RuntimeHelpersKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistry.Entry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import unnamed.KeyedRegistryLibraryTypes.SelectorAction;

public final class KeyedRegistry implements SaveableStateRegistry {
    /**
     * Restored key-to-list entries, null when the constructor got null or empty storage. Its
     * contents shrink as consumeRestored hands values out, but the field itself is final and never
     * reassigned.
     */
    public final MutableScatterMap frozenTree;
    /**
     * Decides for each value whether it may be saved, and must return a Boolean because canBeSaved
     * unboxes its result.
     */
    public final Function1 evaluator;
    /**
     * Maps each key to its list of providers, and stays null until the first registerProvider
     * call.
     */
    public MutableScatterMap tree;

    public KeyedRegistry(Map storage, Function1 evaluator) {
        this.evaluator = evaluator;
        MutableScatterMap tree = null;
        // Entries go into a new map sized to the storage, so removals made later by
        // consumeRestored leave the caller's map untouched.
        if (storage != null && !storage.isEmpty()) {
            MutableScatterMap copy = new MutableScatterMap(storage.size());
            for (Map.Entry entry : (Set<Map.Entry>) storage.entrySet()) {
                copy.put(entry.getKey(), entry.getValue());
            }

            tree = copy;
        }

        this.frozenTree = tree;
    }

    @Override
    public Entry registerProvider(String key, Function0 provider) {
        int length = key.length();

        // Looks for any non-whitespace character. An empty key or an all-whitespace key falls
        // through to the exception below.
        for (int i = 0; i < length; i++) {
            if (!CharsKt.isWhitespace(key.charAt(i))) {
                MutableScatterMap mutableTree = this.tree;
                if (mutableTree == null) {
                    long[] emptyMetadata = ScatterMapKt.EmptyGroup;
                    mutableTree = new MutableScatterMap();
                    this.tree = mutableTree;
                }

                // Providers sharing a key are appended in order, so a key registered twice holds
                // two providers and is saved as a two-element list.
                Object existing = mutableTree.get(key);
                if (existing == null) {
                    existing = new ArrayList();
                    mutableTree.put(key, existing);
                }

                ((List) existing).add(provider);
                return new SelectorAction(mutableTree, key, provider, 13);
            }
        }

        RuntimeHelpersKt.throwIllegalArgumentException("Registered key is empty or blank");
        return null;
    }

    @Override
    public boolean canBeSaved(Object value) {
        return (Boolean) this.evaluator.invoke(value);
    }

    @Override
    public Map performSave() {
        MutableScatterMap frozen = this.frozenTree;
        // With neither map present there is nothing to save, so an empty map is returned.
        if (frozen == null && this.tree == null) {
            return MapsKt.emptyMap();
        } else {
            int frozenSize = frozen != null ? frozen._size : 0;

            MutableScatterMap mutable = this.tree;

            int mutableSize = mutable != null ? mutable._size : 0;

            Map result = new HashMap(frozenSize + mutableSize);
            if (frozen != null) {

                // Walks the occupied slots of the table, eight slots per metadata word.
                Object[] keys = frozen.keys;
                Object[] values = frozen.values;
                long[] metadata = frozen.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // A group is skipped only when all eight of its metadata bytes mark empty
                        // slots.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Every group before the last scans eight slots and the last scans
                            // seven. For lastGroup 1, group 0 gives ~(-1) >>> 31 = 0, so 8 slots,
                            // and group 1 gives ~0 >>> 31 = 1, so 7 slots.
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);

                            for (int i = 0; i < slotsInGroup; i++) {
                                // A metadata byte below 128 marks an occupied slot. Its index is
                                // group * 8 + i, so group 2 with i 3 gives slot 19.
                                if ((word & 0xFFL) < 128) {
                                    int slot = (group << 3) + i;

                                    String key = (String) keys[slot];

                                    List list = (List) values[slot];

                                    // Restored lists that nobody consumed are carried into this
                                    // save as they are.
                                    result.put(key, list);
                                }

                                word >>= 8;
                            }

                            // Only the last group scans fewer than eight slots, so this ends the
                            // walk after it.
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        group++;
                    }
                }
            }

            mutable = this.tree;
            if (mutable != null) {

                Object[] keys = mutable.keys;
                Object[] values = mutable.values;
                long[] metadata = mutable.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);

                            for (int i = 0; i < slotsInGroup; i++) {
                                if ((word & 0xFFL) < 128) {
                                    int slot = (group << 3) + i;

                                    String key = (String) keys[slot];

                                    List providers = (List) values[slot];

                                    // With one provider, a null value leaves the key out of the
                                    // results, so any restored list under that key stays. A
                                    // non-null value is saved as a one-element list.
                                    if (providers.size() == 1) {
                                        Object value = ((Function0) providers.get(0)).invoke();
                                        if (value != null) {
                                            if (!this.canBeSaved(value)) {
                                                String message = RememberSaveableKt.generateCannotBeSavedErrorMessage(value);
                                                throw new IllegalStateException(message.toString());
                                            }

                                            result.put(key, CollectionsKt.arrayListOf(value));
                                        }
                                    } else {
                                        // With several providers, every value is kept in
                                        // registration order, nulls included, so positions line up
                                        // with providers. One value that cannot be saved aborts
                                        // the whole save.
                                        int count = providers.size();

                                        ArrayList values1 = new ArrayList(count);
                                        for (int sublist = 0; sublist < count; sublist++) {
                                            Object value = ((Function0) providers.get(sublist)).invoke();
                                            if (value != null && !this.canBeSaved(value)) {
                                                String message = RememberSaveableKt.generateCannotBeSavedErrorMessage(value);
                                                throw new IllegalStateException(message.toString());
                                            }

                                            values1.add(value);
                                        }

                                        result.put(key, values1);
                                    }
                                }

                                word >>= 8;
                            }

                            if (slotsInGroup != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        group++;
                    }
                }
            }

            return result;
        }
    }

    @Override
    public Object consumeRestored(String key) {
        MutableScatterMap frozen = this.frozenTree;

        // The key's list is removed up front. An absent or empty list leaves the key gone and
        // yields null.
        List frozenList = frozen != null ? (List) frozen.remove(key) : null;
        if (frozenList != null && !frozenList.isEmpty()) {

            // The remaining elements are stored back so that successive calls walk the list. For
            // [a, b, c] the first call returns a and keeps [b, c], the next returns b and keeps
            // [c], and the last returns c and leaves the key removed.
            if (frozenList.size() > 1 && frozen != null) {
                List suffix = frozenList.subList(1, frozenList.size());
                int index = frozen.findInsertIndex(key);

                // A negative insert index is bit-inverted to get the slot, so -5 becomes 4. The
                // key and the subList view of the removed list's tail are then written straight
                // into that slot.
                int slot = index >= 0 ? index : index ^ 0xFFFFFFFF;
                Object[] values = frozen.values;
                Object oldValue = values[slot];
                frozen.keys[slot] = key;
                values[slot] = suffix;
                List previousList = (List) oldValue;
            }

            return frozenList.get(0);
        } else {
            return null;
        }
    }
}
