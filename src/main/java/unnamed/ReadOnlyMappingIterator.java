/*
 * Iterator over a MappedCollection. It takes the underlying collection's iterator at construction
 * and passes each element through the collection's mapper as next returns it, so mapping is lazy
 * and done per element. Removal throws UnsupportedOperationException, which keeps the view
 * read-only.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import unnamed.ReadOnlyMappingIteratorLibraryTypes.MappedCollection;

public final class ReadOnlyMappingIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final MappedCollection source;

    public ReadOnlyMappingIterator(MappedCollection mappedCollection) {
        this.source = mappedCollection;
        this.iterator = mappedCollection.collection.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.source.mapper.invoke(this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
