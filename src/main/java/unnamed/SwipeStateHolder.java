package unnamed;

/**
 * Holds swipe and drag state in observable state boxes, along with the listeners, fling tracker
 * and coroutine scope that act on that state.
 */
public final class SwipeStateHolder {

    public GuardedDispatcher dispatcher;
    public ActiveNode activeNode;
    public FilterPolicy filterPolicy;
    public LayoutSpec layoutSpec;
    public final DensityInfo density;
    public final VelocitySource velocityTracker;
    public final Converter offsetState;
    public final MutableStateBox isAnimating;
    public final MutableStateBox progress;
    public final MutableStateBox offsetStateBox;
    public final MutableStateBox anchorState;
    public final MutableStateBox draggingState;
    public final MutableStateBox settlingState;
    public final MutableStateBox pendingState;
    public final MutableStateBox trackingState;
    public boolean initialized;
    public final MutableStateBox enabledState;
    public final FlingTracker flingTracker;
    public final MutableStateBox startedState;
    public final MutableStateBox finishedState;
    public Func1 onSettled;
    public final StateCallback offsetListener;
    public final StateCallback velocityListener;
    public final StateCallback dragListener;
    public final LauncherScope scope;
    public long sentinel;
    public final MutableStateBox currentOffsetState;
    public final MutableStateBox anchorOffsetState;

    public SwipeStateHolder(LayoutSpec layoutSpec, DensityInfo density, VelocitySource velocityTracker) {
        this.layoutSpec = layoutSpec;
        this.density = density;
        this.velocityTracker = velocityTracker;
        // The transform and the buffer are built from the same filter policy, and the buffer takes
        // the transform's range.
        Converter v0 = new Converter(4, false);
        FilterPolicy policy0 = TextDefaults.EMPTY;
        long v2 = TextRangeUtils.ZERO;
        Transform transform0 = new Transform(policy0, v2, null);
        v0.transform = transform0;
        v0.buffer = new TextBuffer(policy0, transform0.range);
        this.offsetState = v0;
        // A single Boolean.FALSE seeds every boolean state. enabledState alone starts as TRUE.
        Boolean res = Boolean.FALSE;
        this.isAnimating = AppUtils.createState(res);
        this.progress = AppUtils.createState(new Progress(0f));
        // The offset state starts as null, so readers must handle its absence.
        this.offsetStateBox = AppUtils.createState(null);
        // The anchor mode starts as None until an anchor is set.
        this.anchorState = AppUtils.createState(AnchorMode.None);
        this.draggingState = AppUtils.createState(res);
        this.settlingState = AppUtils.createState(res);
        this.pendingState = AppUtils.createState(res);
        this.trackingState = AppUtils.createState(res);
        this.initialized = true;
        this.enabledState = AppUtils.createState(Boolean.TRUE);
        this.flingTracker = new FlingTracker(velocityTracker);
        this.startedState = AppUtils.createState(res);
        this.finishedState = AppUtils.createState(res);
        this.onSettled = new SettleHandler(28);
        this.offsetListener = new StateCallback(this, 2);
        this.velocityListener = new StateCallback(this, 3);
        this.dragListener = new StateCallback(this, 4);
        this.scope = CoroutineLauncher.newScope();
        this.sentinel = ColorValue.DEFAULT;
        // Both offset states start at the same zero range as the transform.
        this.currentOffsetState = AppUtils.createState(new TextRangeUtils(v2));
        this.anchorOffsetState = AppUtils.createState(new TextRangeUtils(v2));
    }

    public final AnchorMode getAnchorValue() {
        return (AnchorMode)(((AnchorMode)this.anchorState.getValue()));
    }

    public final boolean isAnimating() {
        return (boolean)(((Boolean)this.isAnimating.getValue()));
    }

    /**
     * Returns null when the node is absent or not yet ready, so callers never receive an unready
     * node.
     */
    public final ActiveNode getActiveNode() {
        ActiveNode node = this.activeNode;
        if((node != null) && !node.isReady()) {
            node = null;
        }

        return node;
    }

    public final OffsetState getOffsetState() {
        return (OffsetState)(((OffsetState)this.offsetStateBox.getValue()));
    }

    /**
     * Wraps the packed long in a new TextRangeUtils before storing it in the state box.
     */
    public final void setAnchorOffset(long offset) {
        TextRangeUtils textRangeUtils = new TextRangeUtils(offset);
        this.anchorOffsetState.setValue(textRangeUtils);
    }

    /**
     * Wraps the packed long in a new TextRangeUtils before storing it, as setAnchorOffset does.
     */
    public final void setCurrentOffset(long offset) {
        TextRangeUtils textRangeUtils = new TextRangeUtils(offset);
        this.currentOffsetState.setValue(textRangeUtils);
    }
}
