package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FlowUtils extends FlowBase {
    public static ItemSequence fromIterator(Iterator iterator) {
        IteratorProducer p10 = new IteratorProducer(3, iterator);
        return (ItemSequence)new FlowWrapper(p10);
    }

    /**
     * A null seed yields the empty sequence, and transform is never called.
     */
    public static ItemSequence flowOfNullable(Object t, Func1 transform) {
        if (t == null) {
            return EmptyItemSequence.INSTANCE;
        }
        return (ItemSequence)new MapFlow(2, transform, new SeedSupplier(0, t));
    }

    /**
     * Returns the shared empty list for no items and a singleton list for one item. An ArrayList
     * is allocated only when there are two or more items.
     */
    public static List toList(ItemSequence flow) {
        Iterator iterator = flow.iterator();
        if(!iterator.hasNext()) {
            return DefaultLists.EMPTY;
        }
        Object v0 = iterator.next();
        if(!iterator.hasNext()) {
            return IntrinsicsKt.singletonList(v0);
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
