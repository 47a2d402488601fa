/*
 * Maps a typography token to the matching TextStyle of the Typography provided at the caller's
 * point in the composition. A static composition local, built once at class load from a kind-9
 * factory, is the key. getValue consumes that local from the composer and then picks one getter of
 * the Typography by the token's ordinal. The only state is that shared local.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import unnamed.TypographyTokenLookupLibraryTypes.jz1;

public abstract class TypographyTokenLookup {
    /**
     * Key read through composer.consume to get the Typography holder; built once when the class loads.
     */
    public static final StaticProvidableCompositionLocal LocalTypography;

    static {
        // Kind 9 selects which default the merged factory builds; the local falls back to that
        // default wherever no Typography has been provided.
        jz1 keyFactory = new jz1(9);
        // A static composition local does not track individual reads, so providing a different
        // Typography recomposes the whole providing content.
        LocalTypography = new StaticProvidableCompositionLocal(keyFactory);
    }

    /**
     * Dispatches on the TypographyKeyTokens ordinal, not the constant, so reordering TypographyKeyTokens changes the field
     * returned. The field order is irregular: ordinals 0-2 give bodyLarge, bodyMedium, bodySmall and 3-8 give displayLarge-headlineSmall. Check
     * the whole table when a field moves.
     */
    public static final TextStyle getValue(TypographyKeyTokens token, Composer composer) {
        // The cast relies on every provided value, and the factory default, being a Typography;
        // anything else throws ClassCastException here. The local is read on each call, so the
        // result follows the nearest provider.
        Typography typography = (Typography) composer.consume(LocalTypography);
        // A null token throws NullPointerException on ordinal(). For example, ordinal 9 falls
        // through to case 9 and returns labelLarge.
        switch (token.ordinal()) {
            case 0:
                return typography.getBodyLarge();
            case 1:
                return typography.getBodyMedium();
            case 2:
                return typography.getBodySmall();
            case 3:
                return typography.getDisplayLarge();
            case 4:
                return typography.getDisplayMedium();
            case 5:
                return typography.getDisplaySmall();
            case 6:
                return typography.getHeadlineLarge();
            case 7:
                return typography.getHeadlineMedium();
            case 8:
                return typography.getHeadlineSmall();
            case 9:
                return typography.getLabelLarge();
            case 10:
                return typography.getLabelMedium();
            case 11:
                return typography.getLabelSmall();
            case 12:
                return typography.getTitleLarge();
            case 13:
                return typography.getTitleMedium();
            case 14:
                return typography.getTitleSmall();
            // Cases 15 to 29 repeat the order of cases 0 to 14 for the emphasized styles, read
            // through material3-internal getters; ordinal 18 gives displayLargeEmphasized, the
            // twin of ordinal 3.
            case 15:
                return typography.getBodyLargeEmphasized$material3();
            case 16:
                return typography.getBodyMediumEmphasized$material3();
            case 17:
                return typography.getBodySmallEmphasized$material3();
            case 18:
                return typography.getDisplayLargeEmphasized$material3();
            case 19:
                return typography.getDisplayMediumEmphasized$material3();
            case 20:
                return typography.getDisplaySmallEmphasized$material3();
            case 21:
                return typography.getHeadlineLargeEmphasized$material3();
            case 22:
                return typography.getHeadlineMediumEmphasized$material3();
            case 23:
                return typography.getHeadlineSmallEmphasized$material3();
            case 24:
                return typography.getLabelLargeEmphasized$material3();
            case 25:
                return typography.getLabelMediumEmphasized$material3();
            case 26:
                return typography.getLabelSmallEmphasized$material3();
            case 27:
                return typography.getTitleLargeEmphasized$material3();
            case 28:
                return typography.getTitleMediumEmphasized$material3();
            case 29:
                return typography.getTitleSmallEmphasized$material3();
            default:
                // An ordinal outside 0..29 calls CoroutineErrors.unreachable() and then returns null; a new TypographyKeyTokens constant
                // needs a case here.
                CoroutineErrors.unreachable();
                return null;
        }
    }
}
