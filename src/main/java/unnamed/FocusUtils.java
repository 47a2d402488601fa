/*
 * Provides static helpers that bridge Compose focus and View focus. One converts a view's focused
 * rectangle into another view's coordinates. One requests focus on a view in a View direction,
 * trying in order: the view itself, a ViewsHost, or a FocusFinder search. Two convert between
 * direction ints and View focus constants. getRelativeBounds reuses two shared scratch objects
 * across calls without locking.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.focus.FocusDirection;

import unnamed.AndroidViewActionLibraryTypes.ViewsHost;

public abstract class FocusUtils {
    /**
     * Scratch buffers reused on every call to avoid allocation. Their contents are only meaningful
     * during a single call.
     */
    public static final Rect tmpRect = new Rect();
    public static final int[] tmpLocation = new int[2];

    /** Focused rectangle of {@code view} in the coordinates of {@code view2}. */
    public static final androidx.compose.ui.geometry.Rect getRelativeBounds(View view, View view2) {
        int[] location = tmpLocation;
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        view2.getLocationInWindow(location);
        // Offset of view from view2 in window pixels. For example, view at (100, 50) and view2 at
        // (40, 10) give (60, 40), so a focused rect of (0, 0, 20, 10) becomes (60, 40, 80, 50).
        float f = x - location[0];
        float f2 = y - location[1];
        Rect rect = tmpRect;
        view.getFocusedRect(rect);
        return new androidx.compose.ui.geometry.Rect(rect.left + f, rect.top + f2, f + rect.left + rect.width(), rect.top + f2 + rect.height());
    }

    public static final boolean requestFocusInDirection(View view, Integer direction, Rect rect) {
        View next;
        // A null direction means no direction, so a plain requestFocus is used.
        if (direction == null) {
            return view.requestFocus();
        }
        if (!(view instanceof ViewGroup)) {
            return view.requestFocus(direction.intValue(), rect);
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // A group that already holds focus itself counts as success without issuing any request.
        if (viewGroup.isFocused()) {
            return true;
        }
        if (viewGroup.isFocusable() && !viewGroup.hasFocus()) {
            return viewGroup.requestFocus(direction.intValue(), rect);
        }
        // A ViewsHost handles the directional request itself before any FocusFinder search is
        // tried.
        if (view instanceof ViewsHost) {
            return ((ViewsHost) view).requestFocus(direction.intValue(), rect);
        }
        // With a previous rect, the next view is searched from that rect. If none is found, the
        // group itself is asked.
        if (rect != null) {
            next = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, direction.intValue());
            return next != null ? next.requestFocus(direction.intValue(), rect) : viewGroup.requestFocus(direction.intValue(), rect);
        }
        // Without a rect, the search starts from the group's currently focused descendant, or from
        // null when nothing inside is focused.
        View focused = viewGroup.hasFocus() ? viewGroup.findFocus() : null;
        next = FocusFinder.getInstance().findNextFocus(viewGroup, focused, direction.intValue());
        return next != null ? next.requestFocus(direction.intValue()) : view.requestFocus(direction.intValue());
    }

    /** Maps a focus direction to the matching {@link View} focus constant. */
    public static final Integer toFocusConstant(int i) {
        // Inputs 5, 6, 3, 4, 1 and 2 give View.FOCUS_UP (33), FOCUS_DOWN (130), FOCUS_LEFT (17),
        // FOCUS_RIGHT (66), FOCUS_FORWARD (2) and FOCUS_BACKWARD (1). Any other input gives null,
        // which requestFocusInDirection turns into a plain requestFocus.
        if (i == 5) {
            return 33;
        }
        if (i == 6) {
            return 130;
        }
        if (i == 3) {
            return 17;
        }
        if (i == 4) {
            return 66;
        }
        if (i == 1) {
            return 2;
        }
        return i == 2 ? 1 : null;
    }

    /** Maps a {@link View} focus constant back to a focus direction. */
    public static final FocusDirection toFocusDirectionNode(int i) {
        // The exact inverse of toFocusConstant for the six constants. For example, 66 gives
        // direction 4, and 4 maps back to 66. Any other value gives null.
        if (i == 1) {
            return UiCalls.focusDirection(2);
        }
        if (i == 2) {
            return UiCalls.focusDirection(1);
        }
        if (i == 17) {
            return UiCalls.focusDirection(3);
        }
        if (i == 33) {
            return UiCalls.focusDirection(5);
        }
        if (i == 66) {
            return UiCalls.focusDirection(4);
        }
        if (i == 130) {
            return UiCalls.focusDirection(6);
        }
        return null;
    }
}
