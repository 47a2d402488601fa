package unnamed;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Ruler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 passes true to mergeRulerValues and any other mode passes false. The second argument must
 * be a Number and is read as a float.
 */
public final class ColorStopsMapper extends Lambda implements Function2 {
    public final int mode;

    public final Ruler[] colorStops;

    public ColorStopsMapper(Ruler[] colorStopArr, int i) { super(2); this.mode = i; this.colorStops = colorStopArr; }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Ruler[] stops = this.colorStops;
        switch (i) {
            case 0:
                return Material3Calls.mergeRulerValues((PlacementScope) obj, true, stops, ((Number) obj2).floatValue());
            default:
                return Material3Calls.mergeRulerValues((PlacementScope) obj, false, stops, ((Number) obj2).floatValue());
        }
    }
}
