package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

/**
 * What Navigator (navigation 2.9.0's Navigator base) builds that the libraries keep private: the
 * merged lambda classes of its navigate pipeline (entries.asSequence().map { ... }.filterNotNull())
 * and FilteringSequence's anonymous iterator, whose constructor is package-private, and the
 * outlined message of popBackStack's check. Each type does what its library original does, on
 * the stdlib's own sequences. Nothing in this build creates a Navigator of this copy (the
 * navigation host runs androidx.navigation.Navigator), so these types only let the file compile.
 */
final class NavigatorLibraryTypes {
    private NavigatorLibraryTypes() {
    }

    /** popBackStack's failed check: the message built from its four parts. */
    static void failPair(String first, Object second, String third, Object fourth) {
        throw new IllegalStateException(first + second + third + fourth);
    }

    /** asSequence's sequence over a list (its kind 0). */
    static final class ListSource implements Sequence<Object> {
        private final List<?> entries;

        ListSource(int kind, List<?> entries) {
            this.entries = entries;
        }

        @Override
        public Iterator<Object> iterator() {
            return (Iterator<Object>) entries.iterator();
        }
    }

    /**
     * navigate's map lambda (kind 25): the entry itself when the navigator keeps its destination,
     * a new entry for the destination it picks instead, or null when it picks none.
     */
    static final class Mapper implements Function1<Object, Object> {
        private final Navigator navigator;
        private final NavOptions navOptions;

        Mapper(int kind, Navigator navigator, NavOptions navOptions) {
            this.navigator = navigator;
            this.navOptions = navOptions;
        }

        @Override
        public Object invoke(Object value) {
            NavBackStackEntry entry = (NavBackStackEntry) value;
            NavDestination destination = entry.getDestination();
            NavDestination navigated = navigator.adaptDestination(destination);
            if (navigated == null) {
                return null;
            }
            if (Intrinsics.areEqual(navigated, destination)) {
                return entry;
            }
            return navigator.getState().createBackStackEntry(navigated, navigated.addInDefaultArgs(entry.getArguments()));
        }
    }

    /** map's sequence (kind 1): source through mapper. */
    static final class FilterSequence implements Sequence<Object> {
        private final Sequence<Object> source;
        private final Function1<Object, Object> mapper;

        FilterSequence(Sequence<Object> source, Function1<Object, Object> mapper, int kind) {
            this.source = source;
            this.mapper = mapper;
        }

        @Override
        public Iterator<Object> iterator() {
            return new TransformingSequence<>(source, mapper).iterator();
        }
    }

    /** filterNotNull's predicate (kind 6): whether the element is null. */
    static final class SequenceFunction implements Function1<Object, Boolean> {
        SequenceFunction(int kind) {
        }

        @Override
        public Boolean invoke(Object value) {
            return value == null;
        }
    }

    /** filterNotNull's sequence (kind 1): the elements of source that predicate rejects. */
    static final class DerivedSequence implements Sequence<Object> {
        private final Function1<Object, Boolean> predicate;
        private final Sequence<Object> source;

        DerivedSequence(int kind, Function1<Object, Boolean> predicate, Sequence<Object> source) {
            this.predicate = predicate;
            this.source = source;
        }

        @Override
        public Iterator<Object> iterator() {
            return new FilteringSequence<>(source, false, predicate).iterator();
        }
    }

    /** FilteringSequence's iterator over a filtered sequence. */
    static final class FlatIterator implements Iterator<Object> {
        private final Iterator<Object> iterator;

        FlatIterator(Sequence<Object> sequence) {
            this.iterator = sequence.iterator();
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Object next() {
            return iterator.next();
        }
    }
}
