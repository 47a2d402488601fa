package unnamed;

/** Suspended frame state for {@link FloatUtils#runCollect}. */
public final class ContinuationState extends SuspendFrame {

  public FlowSink flow;
  public ItemCollector collector;
  public FlowHolder scope;
  public Object value;
  public int resultState;
  public boolean done;

  public ContinuationState(ObservableSource owner) {
    super(owner);
  }

  @Override
  public final Object resumeWith(Object $result) {
    value = $result;
    // Sets the sign bit to mark this frame as resumed before re-entering runCollect with it.
    resultState |= Integer.MIN_VALUE;

    return FloatUtils.runCollect(null, null, false, this);
  }
}
