/*
 * Composable text content that renders one stored int in a format chosen by kind. The formats are
 * a GB suffix, ramLabel, bandwidthLabel, a plain number, or a percent sign. Each branch first
 * checks the composer with two values taken from the int argument. When that check fails, the
 * branch calls the composer's skipToGroupEnd instead of emitting text. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final int kind;
    public final int value;

    /**
     * The arguments are swapped on storage: the first becomes value and the second becomes kind,
     * so new TextContentLambda(8, 0) shows 8 GB.
     */
    public TextContentLambda(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.value;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Whether the int's low two bits differ from 2 goes in as the first value, and bit
                // 0 as the second. For example, 6 gives false and 0, and 7 gives true and 1.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ComposeCalls.Text(i2 + " GB", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ComposeCalls.Text(VmSettingsUiKt.ramLabel(i2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Unlike the other branches, this formatting call is given the composer as
                    // well as the value.
                    ComposeCalls.Text(VmSettingsUiKt.bandwidthLabel(i2, composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    ComposeCalls.Text(String.valueOf(i2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Kind 4 with value 75 shows 75%.
                    ComposeCalls.Text(i2 + "%", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Any kind other than 0 through 4 renders the same plain number as kind 3.
                    ComposeCalls.Text(String.valueOf(i2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, HomeParts.TEXT_ONLY);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
        }
    }
}
