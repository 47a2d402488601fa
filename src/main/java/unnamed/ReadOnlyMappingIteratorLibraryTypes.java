package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * What ReadOnlyMappingIterator (the copy of the iterator of the Kotlin runtime's
 * TransformingSequence, the sequence that Sequence.map returns) reads of the runtime's private
 * state. Nothing in this build creates the copy (the runtime maps sequences with its own), so the
 * type only lets it compile.
 */
final class ReadOnlyMappingIteratorLibraryTypes {
    private ReadOnlyMappingIteratorLibraryTypes() {
    }

    /** TransformingSequence with its private source sequence and transformer. */
    abstract static class MappedCollection {
        Sequence collection;
        Function1 mapper;
    }
}
