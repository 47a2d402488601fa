package unnamed;

/**
 * Mode 0 passes true to applyColorStops and any other mode passes false. The second argument must
 * be a Number and is read as a float.
 */
public final class ColorStopsMapper extends LambdaBase implements Function2 {
    public final int mode;

    public final ColorStop[] colorStops;

    public ColorStopsMapper(ColorStop[] colorStopArr, int i) { super(2); this.mode = i; this.colorStops = colorStopArr; }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        ColorStop[] stops = this.colorStops;
        switch (i) {
            case 0:
                return AppUtils.applyColorStops((MeasureScope) obj, true, stops, ((Number) obj2).floatValue());
            default:
                return AppUtils.applyColorStops((MeasureScope) obj, false, stops, ((Number) obj2).floatValue());
        }
    }
}
