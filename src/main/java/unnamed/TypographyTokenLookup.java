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
    public static final StaticProvidableCompositionLocal a;

    static {
        jz1 keyFactory = new jz1(9);
        a = new StaticProvidableCompositionLocal(keyFactory);
    }

    /**
     * Dispatches on the TypographyKeyTokens ordinal, not the constant, so reordering TypographyKeyTokens changes the field
     * returned. The field order is irregular: ordinals 0-2 give bodyLarge, bodyMedium, bodySmall and 3-8 give displayLarge-headlineSmall. Check
     * the whole table when a field moves.
     */
    public static final TextStyle a(TypographyKeyTokens podroidState, Composer composer) {
        Typography podroidStateHolder = (Typography) composer.consume(a);
        switch (podroidState.ordinal()) {
            case 0:
                return podroidStateHolder.getBodyLarge();
            case 1:
                return podroidStateHolder.getBodyMedium();
            case 2:
                return podroidStateHolder.getBodySmall();
            case 3:
                return podroidStateHolder.getDisplayLarge();
            case 4:
                return podroidStateHolder.getDisplayMedium();
            case 5:
                return podroidStateHolder.getDisplaySmall();
            case 6:
                return podroidStateHolder.getHeadlineLarge();
            case 7:
                return podroidStateHolder.getHeadlineMedium();
            case 8:
                return podroidStateHolder.getHeadlineSmall();
            case 9:
                return podroidStateHolder.getLabelLarge();
            case 10:
                return podroidStateHolder.getLabelMedium();
            case 11:
                return podroidStateHolder.getLabelSmall();
            case 12:
                return podroidStateHolder.getTitleLarge();
            case 13:
                return podroidStateHolder.getTitleMedium();
            case 14:
                return podroidStateHolder.getTitleSmall();
            case 15:
                return podroidStateHolder.getBodyLargeEmphasized$material3();
            case 16:
                return podroidStateHolder.getBodyMediumEmphasized$material3();
            case 17:
                return podroidStateHolder.getBodySmallEmphasized$material3();
            case 18:
                return podroidStateHolder.getDisplayLargeEmphasized$material3();
            case 19:
                return podroidStateHolder.getDisplayMediumEmphasized$material3();
            case 20:
                return podroidStateHolder.getDisplaySmallEmphasized$material3();
            case 21:
                return podroidStateHolder.getHeadlineLargeEmphasized$material3();
            case 22:
                return podroidStateHolder.getHeadlineMediumEmphasized$material3();
            case 23:
                return podroidStateHolder.getHeadlineSmallEmphasized$material3();
            case 24:
                return podroidStateHolder.getLabelLargeEmphasized$material3();
            case 25:
                return podroidStateHolder.getLabelMediumEmphasized$material3();
            case 26:
                return podroidStateHolder.getLabelSmallEmphasized$material3();
            case 27:
                return podroidStateHolder.getTitleLargeEmphasized$material3();
            case 28:
                return podroidStateHolder.getTitleMediumEmphasized$material3();
            case 29:
                return podroidStateHolder.getTitleSmallEmphasized$material3();
            default:
                // An ordinal outside 0..29 calls CoroutineErrors.unreachable() and then returns null; a new TypographyKeyTokens constant
                // needs a case here.
                CoroutineErrors.unreachable();
                return null;
        }
    }
}
