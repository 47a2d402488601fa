package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * What TypographyTokenLookup (material3's LocalTypography and its typography token lookup) builds that material3
 * keeps private: the merged lambda class (kind 9) of LocalTypography's default factory. Nothing in
 * this build reads TypographyTokenLookup (the app reads material3's own LocalTypography), so this only lets the file
 * compile.
 */
final class TypographyTokenLookupLibraryTypes {
    private TypographyTokenLookupLibraryTypes() {
    }

    /** The merged lambda class whose kind 9 makes the default Typography. */
    static final class jz1 implements Function0 {
        jz1(int kind) {
        }

        @Override
        public Object invoke() {
            throw LibraryHandles.onlyCompiled("jz1");
        }
    }
}
