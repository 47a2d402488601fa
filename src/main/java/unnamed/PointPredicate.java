package unnamed;

import androidx.compose.runtime.State;

/** Whether a point of the display's view lies on the drawn frame: offsetX across, drawn width by height, top at 0. */
public final class PointPredicate {
    public final State<Integer> offsetX;
    public final State<Integer> width;
    public final State<Integer> height;

    public PointPredicate(State<Integer> offsetX, State<Integer> width, State<Integer> height) {
        this.offsetX = offsetX;
        this.width = width;
        this.height = height;
    }

    public boolean test(float x, float y) {
        int left = offsetX.getValue();
        return x >= left && x < left + width.getValue() && y >= 0 && y < height.getValue();
    }
}
