package unnamed;

/**
 * Runs with new layout coordinates. It stores them on the holder and the offset state. For
 * selectable text it then refreshes selection state and repositions the anchors.
 */
public final class SelectionUpdateHandler implements ef0 {
    public final SwipeStateHolder state;
    public final boolean selectable;
    public final ToggleSource stateSource;
    public final SelectionController selectionController;
    public final dd2 draggable;
    public final k91 scope;

    public SelectionUpdateHandler(SwipeStateHolder swipeStateHolder, boolean selectable, ToggleSource toggleSource, SelectionController selectionController, dd2 textValue, k91 scope) {
        this.state = swipeStateHolder;
        this.selectable = selectable;
        this.stateSource = toggleSource;
        this.selectionController = selectionController;
        this.draggable = textValue;
        this.scope = scope;
    }

    @Override
    public final Object i(Object obj) {
        or0 layoutCoordinates = (or0) obj;
        SwipeStateHolder swipeStateHolder = this.state;
        // Stored first because the anchor update below reads these coordinates through the offset
        // state.
        swipeStateHolder.coordinates = layoutCoordinates;
        OffsetState offsetState = swipeStateHolder.getOffsetState();
        if (offsetState != null) {
            offsetState.coordinates = layoutCoordinates;
        }
        boolean selectable = this.selectable;
        SelectionMode selectionMode = SelectionMode.Selection;
        SelectionController selectionController = this.selectionController;
        dd2 textValue = this.draggable;
        if (selectable) {
            // In Selection mode, focus plus an enabled source selects all, otherwise everything is
            // deselected. The start and end flags are read after that change.
            if (swipeStateHolder.getAnchorValue() == selectionMode) {
                if (((Boolean) swipeStateHolder.hasFocus.getValue()).booleanValue() && ((Boolean) ((ToggleState) this.stateSource).enabledState.getValue()).booleanValue()) {
                    selectionController.selectAll();
                } else {
                    selectionController.deselectAll();
                }
                swipeStateHolder.hasSelectionStart.setValue(Boolean.valueOf(SelectionHelper.readFlag(selectionController, true)));
                swipeStateHolder.hasSelectionEnd.setValue(Boolean.valueOf(SelectionHelper.readFlag(selectionController, false)));
                swipeStateHolder.selectionFlow.setValue(TextRangeUtils.of(textValue.b));
            } else if (swipeStateHolder.getAnchorValue() == SelectionMode.Cursor) {
                swipeStateHolder.selectionFlow.setValue(Boolean.valueOf(SelectionHelper.readFlag(selectionController, true)));
            }
            k91 coroutineScope = this.scope;
            hu.N(swipeStateHolder, textValue, coroutineScope);
            OffsetState offsets = swipeStateHolder.getOffsetState();
            if (offsets != null) {
                GuardedDispatcher dispatcher = swipeStateHolder.anchors;
                // The anchor update needs a dispatcher, an animation in progress, coordinates
                // passing D(), and other coordinates. If any is missing, positions stay as they
                // are.
                if (dispatcher != null && swipeStateHolder.isAnimating()) {
                    or0 coordinates = offsets.coordinates;
                    if (coordinates != null && coordinates.D()) {
                        or0 otherCoordinates = offsets.otherCoordinates;
                        if (otherCoordinates != null) {
                            Anchor anchor = offsets.anchor;
                            CancelHandler cancelHandler = new CancelHandler(2, coordinates);
                            FloatRect bounds = BoundsUtils.boundsOf(coordinates);
                            FloatRect localBounds = coordinates.M(otherCoordinates, false);
                            // Only the dispatcher currently registered with its holder may update
                            if (ep0.f((GuardedDispatcher) dispatcher.holder.reference.get(), dispatcher)) {
                                dispatcher.delegate.update(textValue, coroutineScope, anchor, cancelHandler, bounds, localBounds);
                            }
                        }
                    }
                }
            }
        }
        return cj2.a;
    }
}
