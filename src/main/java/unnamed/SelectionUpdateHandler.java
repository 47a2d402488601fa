/*
 * Takes the inner text field's new layout coordinates and stores them in the legacy text-field
 * state and its layout proxy. For a selectable field it then shows or hides the selection toolbar,
 * updates which selection or cursor handles are visible, and reports the focused rectangle. With
 * an open input session and focus, it also sends the latest layout and bounds to the session. A
 * non-selectable field gets only the coordinate update.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SelectionUpdateHandlerLibraryTypes.CancelHandler;

public final class SelectionUpdateHandler implements Function1 {
    /**
     * Shared mutable state: the handler writes coordinates and handle flags into it, and reads the
     * handle state, focus, layout proxy and input session from it.
     */
    public final LegacyTextFieldState state;
    public final boolean selectable;
    /**
     * Only its window focus is read; the toolbar appears only when the field asks for it and the
     * window is focused.
     */
    public final WindowInfo stateSource;
    public final TextFieldSelectionManager selectionController;
    public final TextFieldValue draggable;
    public final OffsetMapping scope;

    public SelectionUpdateHandler(LegacyTextFieldState swipeStateHolder, boolean selectable, WindowInfo toggleSource, TextFieldSelectionManager selectionController, TextFieldValue textValue, OffsetMapping scope) {
        this.state = swipeStateHolder;
        this.selectable = selectable;
        this.stateSource = toggleSource;
        this.selectionController = selectionController;
        this.draggable = textValue;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
        LegacyTextFieldState swipeStateHolder = this.state;
        // The coordinates are stored first, so every step below runs against the updated state.
        swipeStateHolder.setLayoutCoordinates(layoutCoordinates);
        TextLayoutResultProxy offsetState = swipeStateHolder.getLayoutResult();
        if (offsetState != null) {
            offsetState.setInnerTextFieldCoordinates(layoutCoordinates);
        }
        boolean selectable = this.selectable;
        HandleState selectionMode = HandleState.Selection;
        TextFieldSelectionManager selectionController = this.selectionController;
        TextFieldValue textValue = this.draggable;
        if (selectable) {
            // In selection mode, each end handle shows only while isSelectionHandleInVisibleBound
            // is true for that end.
            if (swipeStateHolder.getHandleState() == selectionMode) {
                if (((Boolean) swipeStateHolder.getShowFloatingToolbar()).booleanValue() && ((Boolean) ((WindowInfo) this.stateSource).isWindowFocused()).booleanValue()) {
                    selectionController.showSelectionToolbar$foundation_release();
                } else {
                    selectionController.hideSelectionToolbar$foundation_release();
                }
                swipeStateHolder.setShowSelectionHandleStart(Boolean.valueOf(TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionController, true)));
                swipeStateHolder.setShowSelectionHandleEnd(Boolean.valueOf(TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionController, false)));
                // In selection mode, the cursor handle follows FoundationCalls.selectionCollapsed
                // on the current value.
                swipeStateHolder.setShowCursorHandle(FoundationCalls.selectionCollapsed(textValue));
            } else if (swipeStateHolder.getHandleState() == HandleState.Cursor) {
                swipeStateHolder.setShowCursorHandle(Boolean.valueOf(TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionController, true)));
            }
            OffsetMapping coroutineScope = this.scope;
            // Runs for every selectable field, whatever its handle state.
            FoundationCalls.notifyFocusedRect(swipeStateHolder, textValue, coroutineScope);
            TextLayoutResultProxy offsets = swipeStateHolder.getLayoutResult();
            if (offsets != null) {
                TextInputSession dispatcher = swipeStateHolder.getInputSession();
                // The anchor update needs a dispatcher, an animation in progress, coordinates
                // passing isAttached(), and other coordinates. If any is missing, positions stay as they
                // are.
                if (dispatcher != null && swipeStateHolder.getHasFocus()) {
                    // Reached only with a session and focus. The inner coordinates must also be
                    // attached and decoration-box coordinates must exist, otherwise nothing is
                    // sent.
                    LayoutCoordinates coordinates = offsets.getInnerTextFieldCoordinates();
                    if (coordinates != null && coordinates.isAttached()) {
                        LayoutCoordinates otherCoordinates = offsets.getDecorationBoxCoordinates();
                        if (otherCoordinates != null) {
                            TextLayoutResult anchor = offsets.getValue();
                            CancelHandler cancelHandler = new CancelHandler(2, coordinates);
                            // bounds is the visible part of the inner field; localBounds is the
                            // inner field's unclipped box in decoration-box coordinates.
                            Rect bounds = SelectionManagerKt.visibleBounds(coordinates);
                            Rect localBounds = otherCoordinates.localBoundingBoxOf(coordinates, false);
                            // Only the dispatcher currently registered with its holder may update
                            if (dispatcher.isOpen()) {
                                // Sends the current value, the offset mapping, the layout result,
                                // a mode-2 CancelHandler wrapping the inner coordinates, and both
                                // rectangles. A closed session receives nothing.
                                dispatcher.updateTextLayoutResult(textValue, coroutineScope, anchor, cancelHandler, bounds, localBounds);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
