package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

/**
 * R8 outlines that the first commit's copies call under this name: pieces of the hashCode and
 * toString bodies that their callers shared, each written from its callers.
 */
final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends text and end to builder and returns the text. */
    static String appendAndFinish(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }

    /** One step of a data class's hashCode: (the float's hash plus hash) times multiplier. */
    static int hashFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /** One step of a data class's hashCode: (value plus hash) times multiplier. */
    static int mixInt(int value, int hash, int multiplier) {
        return (value + hash) * multiplier;
    }

    /** One step of a data class's hashCode: (hash plus the long's hash) times multiplier. */
    static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** One step of a data class's hashCode: (hash plus the boolean's hash) times multiplier. */
    static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** ui-geometry's toStringAsFixed(value, 1), the one precision its toStrings use. */
    static String toStringAsFixed(float value) {
        return GeometryUtilsKt.toStringAsFixed(value, 1);
    }
}
