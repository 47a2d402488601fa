/*
 * Small helpers for Kotlin sequences: wrapping an iterator as a sequence that may be iterated
 * once, building a sequence from a nullable seed, and collecting a sequence into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import unnamed.FlowUtilsLibraryTypes.IteratorProducer;
import unnamed.FlowUtilsLibraryTypes.MapFlow;
import unnamed.FlowUtilsLibraryTypes.SeedSupplier;

public abstract class FlowUtils extends Object {
    public static Sequence fromIterator(Iterator iterator) {
        IteratorProducer p10 = new IteratorProducer(3, iterator);
        // ConstrainedOnceSequence throws IllegalStateException if iterator() is called a second
        // time, because the underlying iterator cannot be restarted.
        return (Sequence)new ConstrainedOnceSequence(p10);
    }

    public static Sequence flowOfNullable(Object t, Function1 transform) {
        // A null seed gives the shared empty sequence without calling transform.
        if (t == null) {
            return FlowUtilsLibraryTypes.EMPTY_SEQUENCE;
        }
        return (Sequence)new MapFlow(2, transform, new SeedSupplier(0, t));
    }

    public static List toList(Sequence flow) {
        Iterator iterator = flow.iterator();
        // Empty and single-element sequences skip the ArrayList: none returns EmptyList.INSTANCE
        // and one returns listOf(v0). Two or more, for example a, b, c, fill a new ArrayList in
        // that order.
        if(!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object v0 = iterator.next();
        if(!iterator.hasNext()) {
            return CollectionsKt.listOf(v0);
        }
        ArrayList v1 = new ArrayList();
        v1.add(v0);
        do {
            v1.add(iterator.next());
        }
        while(iterator.hasNext());
        return v1;
    }
}
