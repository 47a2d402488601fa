package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * What ConverterTable (the static savers of Compose UI text's Savers.kt, from a Compose later than
 * the served 1.9.0) builds that the library keeps private: minifier-merged classes, the saver class
 * (kind 23) and the save and restore lambda classes, and a restore singleton, none identified.
 * Each holds only the members the table calls. Nothing in this build reads ConverterTable (Compose
 * UI has its own savers), so these types only let the file compile.
 */
final class ConverterTableLibraryTypes {
    private ConverterTableLibraryTypes() {
    }

    /** The merged saver class, kind 23: a Saver of a save and a restore lambda. */
    static final class Converter implements Saver {
        Converter(int kind, Function2 save, Function1 restore) {
        }

        @Override
        public Object save(SaverScope scope, Object value) {
            throw LibraryHandles.onlyCompiled("Converter.save");
        }

        @Override
        public Object restore(Object value) {
            throw LibraryHandles.onlyCompiled("Converter.restore");
        }
    }

    /** The merged save lambda class. */
    static final class IndexedSupplier implements Function2 {
        IndexedSupplier(int kind) {
        }

        @Override
        public Object invoke(Object scope, Object value) {
            throw LibraryHandles.onlyCompiled("IndexedSupplier");
        }
    }

    /** The merged restore lambda classes. */
    static final class IndexedAccessor implements Function1 {
        IndexedAccessor(int kind) {
        }

        @Override
        public Object invoke(Object value) {
            throw LibraryHandles.onlyCompiled("IndexedAccessor");
        }
    }

    static final class IndexedFunction implements Function1 {
        IndexedFunction(int kind) {
        }

        @Override
        public Object invoke(Object value) {
            throw LibraryHandles.onlyCompiled("IndexedFunction");
        }
    }

    /** A restore singleton. */
    static final class Encoding implements Function1 {
        static final Encoding INSTANCE = new Encoding();

        private Encoding() {
        }

        @Override
        public Object invoke(Object value) {
            throw LibraryHandles.onlyCompiled("Encoding");
        }
    }
}
