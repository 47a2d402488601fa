/*
 * Composable text content that renders one stored int in a format chosen by kind. The formats are
 * a GB suffix, formatValue, formatResource, a plain number, or a percent sign. Each branch first
 * checks the composer with two values taken from the int argument. When that check fails, the
 * branch calls the composer's R instead of emitting text. Every branch returns Unit.
 */
package unnamed;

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
                // Bit 0 of the int goes in as the first value, and whether its low two bits differ
                // from 2 goes in as the second. For example, 6 gives 0 and false, and 7 gives 1
                // and true.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    TextUi.text(i2 + " GB", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.R();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    TextUi.text(VmSettingsUiKt.formatValue(i2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.R();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Unlike the other branches, this formatting call is given the composer as
                    // well as the value.
                    TextUi.text(VmSettingsUiKt.formatResource(i2, composer3), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.R();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.O(intValue4 & 1, (intValue4 & 3) != 2)) {
                    TextUi.text(String.valueOf(i2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.R();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if (composer5.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Kind 4 with value 75 shows 75%.
                    TextUi.text(i2 + "%", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.R();
                }
                return unit;
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if (composer6.O(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // Any kind other than 0 through 4 renders the same plain number as kind 3.
                    TextUi.text(String.valueOf(i2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.R();
                }
                return unit;
        }
    }
}
