package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * What FlowUtils (the copy of the Kotlin runtime's sequence builders asSequence, generateSequence
 * and toList) builds that the runtime keeps private: its empty sequence (reached by a method
 * handle), and the lambda and sequence classes that the minifier merged into kinds (the iterator's
 * sequence, the generator sequence, the seed supplier). Those are minimal types that let the copy
 * compile; nothing in this build calls FlowUtils (the app uses the runtime's own builders), so
 * their bodies are never run and say so.
 */
final class FlowUtilsLibraryTypes {
    /** The runtime's private EmptySequence.INSTANCE. */
    static final Sequence EMPTY_SEQUENCE = (Sequence) LibraryHandles.call(
            LibraryHandles.getter("kotlin.sequences.EmptySequence", "INSTANCE"));

    private FlowUtilsLibraryTypes() {
    }

    /** The merged sequence lambdas; kind 3 is asSequence's sequence over one iterator. */
    static final class IteratorProducer implements Sequence {
        IteratorProducer(int kind, Iterator iterator) {
        }

        @Override
        public Iterator iterator() {
            throw LibraryHandles.onlyCompiled("IteratorProducer");
        }
    }

    /** The merged sequences; kind 2 is generateSequence's generator sequence. */
    static final class MapFlow implements Sequence {
        MapFlow(int kind, Function1 next, Function0 seed) {
        }

        @Override
        public Iterator iterator() {
            throw LibraryHandles.onlyCompiled("MapFlow");
        }
    }

    /** The merged value lambdas; kind 0 supplies generateSequence's seed. */
    static final class SeedSupplier implements Function0 {
        SeedSupplier(int kind, Object value) {
        }

        @Override
        public Object invoke() {
            throw LibraryHandles.onlyCompiled("SeedSupplier");
        }
    }
}
